/*
 * Binds SleepBedGuide1Fragment's confirm button to its field and wires both the confirm button and
 * the right step view to onViewClick. The step view gets a listener but no field. unbind clears
 * the field and both listeners and throws if called a second time.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;

public class SleepBedGuide1Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepBedGuide1Fragment target;

  private View confirmView;

  private View stepRightView;

  public SleepBedGuide1Fragment_ViewBinding(final SleepBedGuide1Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The confirm button is both a field and a click target, so it is found once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.guide1_btn_confirm, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.guide1_btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view only needs a listener, so it is found as a plain View and never assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.step_tv_right, "method 'onViewClick'");
    stepRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SleepBedGuide1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;

    // Removing the listeners breaks the link from the views back to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    stepRightView.setOnClickListener(null);
    stepRightView = null;

    super.unbind();
  }
}
