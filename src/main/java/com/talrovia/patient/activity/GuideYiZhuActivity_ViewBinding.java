/*
 * Butter Knife binding for GuideYiZhuActivity: it sets tv_tips and attaches one listener each to
 * the arrow and to the doctor-advice layout, both forwarding to target.onClick, which dispatches
 * on the view id. The clicked views are kept in fields so that unbind can detach their listeners.
 * unbind clears everything, and a second call throws because target is already null.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class GuideYiZhuActivity_ViewBinding implements Unbinder {
  private GuideYiZhuActivity target;

  /**
   * Held only so unbind can remove the listener set below.
   */
  private View ivArrow;

  private View doctorAdviceLayout;

  public GuideYiZhuActivity_ViewBinding(GuideYiZhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideYiZhuActivity_ViewBinding(final GuideYiZhuActivity target, View source) {
    this.target = target;

    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    ivArrow = view;
    // The debouncing listener ignores further clicks until the next main-thread message, so a
    // double tap does not post the event pair twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_advice_layout, "method 'onClick'");
    doctorAdviceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideYiZhuActivity target = this.target;
    // Guards against unbinding twice; without it the listener calls below would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;

    // Removing the listeners drops their references to the activity captured by the anonymous
    // classes.
    ivArrow.setOnClickListener(null);
    ivArrow = null;
    doctorAdviceLayout.setOnClickListener(null);
    doctorAdviceLayout = null;
  }
}
