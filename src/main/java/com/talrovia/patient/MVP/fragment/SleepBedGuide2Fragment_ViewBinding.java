/*
 * Wires SleepBedGuide2Fragment's confirm button and left step view to onViewClick without
 * assigning any fragment fields. unbind removes both listeners and may be called only once.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class SleepBedGuide2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepBedGuide2Fragment target;

  private View confirmView;

  private View stepLeftView;

  /**
   * The target is kept only for the null check in unbind; the listeners capture it through the
   * final parameter.
   */
  public SleepBedGuide2Fragment_ViewBinding(final SleepBedGuide2Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are found as plain Views because the fragment declares no fields for them, and a
    // missing id fails here.
    view = Utils.findRequiredView(source, R.id.guide2_btn_confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_tv_left, "method 'onViewClick'");
    stepLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SleepBedGuide2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the views' hold on the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    stepLeftView.setOnClickListener(null);
    stepLeftView = null;

    super.unbind();
  }
}
