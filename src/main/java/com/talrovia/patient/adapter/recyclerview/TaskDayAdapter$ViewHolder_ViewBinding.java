/*
 * Looks up the three views of one day cell by id and stores them in the fields of a
 * TaskDayAdapter.ViewHolder, then clears those fields again on unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class TaskDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskDayAdapter.ViewHolder target;

  @UiThread
  public TaskDayAdapter$ViewHolder_ViewBinding(TaskDayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view is of
    // another type.
    target.taskDayCheck = Utils.findRequiredViewAsType(source, R.id.task_day_check, "field 'taskDayCheck'", ImageView.class);
    target.taskDayNumber = Utils.findRequiredViewAsType(source, R.id.task_day_number, "field 'taskDayNumber'", TextView.class);
    target.taskDayDay = Utils.findRequiredViewAsType(source, R.id.task_day_day, "field 'taskDayDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDayAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDayCheck = null;
    target.taskDayNumber = null;
    target.taskDayDay = null;
  }
}
