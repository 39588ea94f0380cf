/*
 * Finds the flow_layout view in a ProblemTypeViewHolder's item view with ButterKnife and stores it
 * in the holder's field. unbind clears that field and the stored target, and it throws if it is
 * called a second time.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.flowlayout.FlowLayout;

public class MyCustomServiceAdapter$ProblemTypeViewHolder_ViewBinding implements Unbinder {
  private MyCustomServiceAdapter.ProblemTypeViewHolder target;

  public MyCustomServiceAdapter$ProblemTypeViewHolder_ViewBinding(
      MyCustomServiceAdapter.ProblemTypeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated layout has no flow_layout view.
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    MyCustomServiceAdapter.ProblemTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_layout = null;
  }
}
