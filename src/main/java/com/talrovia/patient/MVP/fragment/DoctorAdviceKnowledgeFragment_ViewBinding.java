/*
 * Binds DoctorAdviceKnowledgeFragment's views and releases them. The constructor lets the base
 * class bind first, then looks up recyclerView and swipeRefreshLayout in the source view. unbind
 * clears those fields and the target reference before delegating to the base class.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class DoctorAdviceKnowledgeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DoctorAdviceKnowledgeFragment target;

  public DoctorAdviceKnowledgeFragment_ViewBinding(DoctorAdviceKnowledgeFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorAdviceKnowledgeFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
