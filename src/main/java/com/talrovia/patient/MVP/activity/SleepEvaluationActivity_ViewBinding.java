/*
 * Attaches SleepEvaluationActivity's title and description fields to views under a root view and
 * routes clicks on the evaluation button, the video play icon and the skip text to its onClick.
 * The one-argument constructor takes the window's decor view as root. Each clickable view is
 * stored in a field so unbind can detach its listener. unbind nulls the fields, detaches all three
 * listeners, then calls the base unbind, and throws if called a second time.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class SleepEvaluationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SleepEvaluationActivity target;

  private View view7f090160;

  private View view7f0905ca;

  private View view7f091115;

  public SleepEvaluationActivity_ViewBinding(SleepEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepEvaluationActivity_ViewBinding(final SleepEvaluationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "method 'onClick'");
    view7f090160 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, which damps rapid double taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eva_video_play, "method 'onClick'");
    view7f0905ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // All three views share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view7f091115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SleepEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;

    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f0905ca.setOnClickListener(null);
    view7f0905ca = null;
    view7f091115.setOnClickListener(null);
    view7f091115 = null;

    super.unbind();
  }
}
