/*
 * Connects SleepEvaluationFragment to its inflated layout. The constructor finds the required
 * views, stores the TextViews in the fragment's fields, and routes clicks on btn_skip,
 * btn_evaluation and iv_eva_video_play to the fragment's single onClick through debouncing
 * listeners. unbind reverses this and may run only once.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class SleepEvaluationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepEvaluationFragment target;

  /**
   * Kept only so unbind can detach the listeners; btn_evaluation and the video image have no field
   * in the fragment.
   */
  private View btnSkipView;
  private View btnEvaluationView;
  private View videoPlayView;

  public SleepEvaluationFragment_ViewBinding(final SleepEvaluationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // btn_skip is both a bound field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onClick'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", TextView.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "method 'onClick'");
    btnEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eva_video_play, "method 'onClick'");
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepEvaluationFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.btn_skip = null;

    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnEvaluationView.setOnClickListener(null);
    btnEvaluationView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;

    // The parent unbinds last, after this class has released its own views and listeners.
    super.unbind();
  }
}
