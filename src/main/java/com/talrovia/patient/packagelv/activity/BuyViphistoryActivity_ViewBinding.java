/*
 * Finds the recycler view and the empty-state view by id and assigns them to the activity's
 * fields; unbind clears them again. The lookups are required, so a layout missing either id fails
 * during binding instead of leaving a null field. The one-argument constructor binds against the
 * window's decor view.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class BuyViphistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuyViphistoryActivity target;

  public BuyViphistoryActivity_ViewBinding(BuyViphistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyViphistoryActivity_ViewBinding(BuyViphistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.view_nodata = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_nodata'");
  }

  @Override
  public void unbind() {
    BuyViphistoryActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.view_nodata = null;

    super.unbind();
  }
}
