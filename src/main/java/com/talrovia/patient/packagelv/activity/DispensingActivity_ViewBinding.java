/*
 * Binds the dispensing screen's recycler view and empty-state view into the activity's fields by
 * id, and clears them on unbind. Each lookup is required, so a layout missing either id fails
 * during binding.
 */
package com.talrovia.patient.packagelv.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class DispensingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DispensingActivity target;

  public DispensingActivity_ViewBinding(DispensingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispensingActivity_ViewBinding(DispensingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
  }

  @Override
  public void unbind() {
    DispensingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first lets a repeated unbind be detected; it throws
    // IllegalStateException.
    this.target = null;

    target.recyclerview = null;
    target.viewNoData = null;

    super.unbind();
  }
}
