/*
 * Binds the task bottom fragment's recycler view to its field after the base fragment's bindings,
 * and clears it on unbind.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class TaskBottomFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TaskBottomFragment target;

  @UiThread
  public TaskBottomFragment_ViewBinding(TaskBottomFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks task_bottom_buy_rcy or it is not a RecyclerView.
    target.taskBottomBuyRcy = Utils.findRequiredViewAsType(source, R.id.task_bottom_buy_rcy, "field 'taskBottomBuyRcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskBottomFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskBottomBuyRcy = null;

    super.unbind();
  }
}
