/*
 * Connects SleepBedDetailFragment's fields to the views of its layout and routes the two clickable
 * text views to onViewClick. The constructor looks up each view by id in source and assigns it to
 * the fragment. unbind reverses this: it nulls every field and removes the click listeners. unbind
 * may run only once per instance.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.widget.circleprogressbar.SleepDeviceProgressBar;

public class SleepBedDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private SleepBedDetailFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the fragment fields are
   * nulled.
   */
  private View sleepDetailView;

  private View exceptionView;

  public SleepBedDetailFragment_ViewBinding(final SleepBedDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an exception naming the field, so the
    // layout and the fields must match.
    target.tvSleepStatistical = Utils.findRequiredViewAsType(source, R.id.tv_sleep_statistical, "field 'tvSleepStatistical'", TextView.class);
    target.tvGoBedTime = Utils.findRequiredViewAsType(source, R.id.tv_go_bed_time, "field 'tvGoBedTime'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
    target.tvSleepDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_duration, "field 'tvSleepDuration'", TextView.class);
    target.tvAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_average_heart_rate, "field 'tvAverageHeartRate'", TextView.class);
    target.tvMaxHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_max_heart_rate, "field 'tvMaxHeartRate'", TextView.class);
    target.tvMinHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_min_heart_rate, "field 'tvMinHeartRate'", TextView.class);
    target.llSleepStatistical = Utils.findRequiredViewAsType(source, R.id.ll_sleep_statistical, "field 'llSleepStatistical'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sleep_detail, "field 'tvSleepDetail' and method 'onViewClick'");
    target.tvSleepDetail = Utils.castView(view, R.id.tv_sleep_detail, "field 'tvSleepDetail'", TextView.class);
    sleepDetailView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exception, "field 'tvException' and method 'onViewClick'");
    target.tvException = Utils.castView(view, R.id.tv_exception, "field 'tvException'", TextView.class);
    exceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mainProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'mainProgressBar'", SleepDeviceProgressBar.class);
  }

  @Override
  public void unbind() {
    SleepBedDetailFragment target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepStatistical = null;
    target.tvGoBedTime = null;
    target.tvSleepTime = null;
    target.tvSleepDuration = null;
    target.tvAverageHeartRate = null;
    target.tvMaxHeartRate = null;
    target.tvMinHeartRate = null;
    target.llSleepStatistical = null;
    target.tvSleepDetail = null;
    target.tvException = null;
    target.mainProgressBar = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    sleepDetailView.setOnClickListener(null);
    sleepDetailView = null;
    exceptionView.setOnClickListener(null);
    exceptionView = null;

    super.unbind();
  }
}
