/*
 * Binds the two views of a SleepReportBreathChildAdapter.ViewHolder, a color swatch and a title,
 * from an inflated legend row, and clears them on unbind. A second unbind throws.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepReportBreathChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepReportBreathChildAdapter.ViewHolder target;

  public SleepReportBreathChildAdapter$ViewHolder_ViewBinding(SleepReportBreathChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The swatch is taken as a plain View with no cast, since the adapter only sets its background
    // color.
    target.itemSleepReportChildHead = Utils.findRequiredView(source, R.id.item_sleep_report_child_head, "field 'itemSleepReportChildHead'");
    target.itemSleepReportChildTitle = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_child_title, "field 'itemSleepReportChildTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepReportBreathChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSleepReportChildHead = null;
    target.itemSleepReportChildTitle = null;
  }
}
