/*
 * Looks up the five views of a SleepEvaluateDescAdapter.MyViewHolder inside its item view, stores
 * them in the holder's fields, and nulls them again on unbind. Each instance binds one holder, and
 * unbind may be called only once.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepEvaluateDescAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SleepEvaluateDescAdapter.MyViewHolder target;

  public SleepEvaluateDescAdapter$MyViewHolder_ViewBinding(SleepEvaluateDescAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required-view lookup fails with the quoted field text if the id is missing from the
    // inflated layout, so item_evaluate_type must contain all five ids with matching view types.
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_item_chart_container = Utils.findRequiredViewAsType(source, R.id.ll_item_chart_container, "field 'll_item_chart_container'", LinearLayout.class);
    target.view_place_holder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'view_place_holder'");
    target.view_place_holder2 = Utils.findRequiredView(source, R.id.view_place_holder2, "field 'view_place_holder2'");
  }

  @Override
  public void unbind() {
    SleepEvaluateDescAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind throw.
    this.target = null;

    target.iv_title = null;
    target.tv_title = null;
    target.ll_item_chart_container = null;
    target.view_place_holder = null;
    target.view_place_holder2 = null;
  }
}
