/*
 * Binds the title, time and content TextViews of a SleepBedListAdapter row to its MyViewHolder
 * fields, and unbind() clears them again. Calling unbind() a second time throws
 * IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepBedListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private SleepBedListAdapter.MyViewHolder target;

  public SleepBedListAdapter$MyViewHolder_ViewBinding(SleepBedListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view is not a
    // TextView.
    target.tvAlarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmContent = Utils.findRequiredViewAsType(source, R.id.tv_alarm_content, "field 'tvAlarmContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepBedListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlarmTitle = null;
    target.tvAlarmTime = null;
    target.tvAlarmContent = null;
  }
}
