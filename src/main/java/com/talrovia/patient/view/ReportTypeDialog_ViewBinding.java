/*
 * Connects a ReportTypeDialog's three text-view fields and its onClick handler to views found in
 * the dialog's window, and undoes both in unbind. Each view is looked up once, stored in the
 * target's field and in a local field, and given a click listener that forwards to the dialog's
 * onClick. unbind clears the target fields and the listeners, so the views no longer call into the
 * dialog.
 */
package com.talrovia.patient.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class ReportTypeDialog_ViewBinding implements Unbinder {
  private ReportTypeDialog target;

  private View dayReportView;
  private View monthReportView;
  private View weekReportView;

  public ReportTypeDialog_ViewBinding(ReportTypeDialog target) {
    // The dialog's decor view is the root that is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ReportTypeDialog_ViewBinding(final ReportTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_day_report, "field 'dayReport' and method 'onClick'");
    target.dayReport = Utils.castView(view, R.id.tv_day_report, "field 'dayReport'", TextView.class);
    dayReportView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onClick once and the
    // listener is not notified twice before the dialog dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_report, "field 'monthReport' and method 'onClick'");
    target.monthReport = Utils.castView(view, R.id.tv_month_report, "field 'monthReport'", TextView.class);
    monthReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_report, "field 'weekReport' and method 'onClick'");
    target.weekReport = Utils.castView(view, R.id.tv_week_report, "field 'weekReport'", TextView.class);
    weekReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportTypeDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayReport = null;
    target.monthReport = null;
    target.weekReport = null;

    dayReportView.setOnClickListener(null);
    dayReportView = null;
    monthReportView.setOnClickListener(null);
    monthReportView = null;
    weekReportView.setOnClickListener(null);
    weekReportView = null;
  }
}
