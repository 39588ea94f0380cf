/*
 * Extends the base activity's binding to also bind the list and no-data views. The constructor
 * calls super first, so the base fields are bound before these. unbind clears these two fields and
 * then calls super.unbind. A second unbind throws here before it reaches the base.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepBedListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SleepBedListActivity target;

  public SleepBedListActivity_ViewBinding(SleepBedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepBedListActivity_ViewBinding(SleepBedListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepBedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvNoData = null;

    super.unbind();
  }
}
