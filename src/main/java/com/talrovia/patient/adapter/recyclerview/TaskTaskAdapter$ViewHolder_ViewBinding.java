/*
 * Finds the six views of one task row by id and stores them in a TaskTaskAdapter.ViewHolder, then
 * sets those fields to null on unbind.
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

public class TaskTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskTaskAdapter.ViewHolder target;

  @UiThread
  public TaskTaskAdapter$ViewHolder_ViewBinding(TaskTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // The head line is looked up as a plain View with no type check. The other five are checked
    // against ImageView or TextView. A missing id or wrong type raises an error naming the quoted
    // field.
    target.itemTaskHeadLine = Utils.findRequiredView(source, R.id.item_task_head_line, "field 'itemTaskHeadLine'");
    target.itemTaskIcon = Utils.findRequiredViewAsType(source, R.id.item_task_icon, "field 'itemTaskIcon'", ImageView.class);
    target.itemTaskTitle = Utils.findRequiredViewAsType(source, R.id.item_task_title, "field 'itemTaskTitle'", TextView.class);
    target.itemTaskNumber = Utils.findRequiredViewAsType(source, R.id.item_task_number, "field 'itemTaskNumber'", TextView.class);
    target.itemTaskUnFinish = Utils.findRequiredViewAsType(source, R.id.item_task_un_finish, "field 'itemTaskUnFinish'", TextView.class);
    target.itemTaskFinish = Utils.findRequiredViewAsType(source, R.id.item_task_finish, "field 'itemTaskFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTaskAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTaskHeadLine = null;
    target.itemTaskIcon = null;
    target.itemTaskTitle = null;
    target.itemTaskNumber = null;
    target.itemTaskUnFinish = null;
    target.itemTaskFinish = null;
  }
}
