/*
 * Connects MedicalRecordFragment's header layout and record list to its view. The constructor runs
 * the base binding first. The header is found once, stored on the fragment as a RelativeLayout,
 * and given a debouncing listener that calls onViewClicked. The RecyclerView is bound as a plain
 * field. unbind clears both fields and the listener, and may be called only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class MedicalRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MedicalRecordFragment target;

  /**
   * The header kept here only so unbind can remove its click listener.
   */
  private View recordLayoutView;

  public MedicalRecordFragment_ViewBinding(final MedicalRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing record_layout id fails here with a message naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.record_layout, "field 'recordLayout' and method 'onViewClicked'");
    target.recordLayout = Utils.castView(view, R.id.record_layout, "field 'recordLayout'", RelativeLayout.class);
    recordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails with the field name if record_view is absent or is not a RecyclerView.
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicalRecordFragment target = this.target;
    // A second unbind is rejected before it can reach the already-nulled header field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordLayout = null;
    target.recordView = null;

    // Drops the listener, which captures the fragment, before releasing the base bindings.
    recordLayoutView.setOnClickListener(null);
    recordLayoutView = null;

    super.unbind();
  }
}
