/*
 * Binds the two text views of a medicine reminder-time row to its holder by view ID, and clears
 * them again on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MedicineRemindTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineRemindTimeAdapter.ViewHolder target;

  public MedicineRemindTimeAdapter$ViewHolder_ViewBinding(MedicineRemindTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineRemindTimeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
  }
}
