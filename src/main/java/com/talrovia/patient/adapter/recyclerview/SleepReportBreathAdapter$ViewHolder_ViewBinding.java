/*
 * Finds the six views of a SleepReportBreathAdapter.ViewHolder in an inflated breath-report row,
 * casting each one to its declared type, and nulls them again on unbind. The constructor fills the
 * fields. Unbind clears them once and throws if it is called again.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.chart.PieChartView;

public class SleepReportBreathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepReportBreathAdapter.ViewHolder target;

  public SleepReportBreathAdapter$ViewHolder_ViewBinding(SleepReportBreathAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemSleepReportTitle = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_title, "field 'itemSleepReportTitle'", TextView.class);
    target.itemSleepReportContent = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_content, "field 'itemSleepReportContent'", TextView.class);
    // The pie chart and the nested list are also looked up by type, so these ids must name a
    // PieChartView and a RecyclerView in item_sleep_report_breath. Otherwise the lookup fails and
    // names the field.
    target.itemSleepReportPie = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_pie, "field 'itemSleepReportPie'", PieChartView.class);
    target.itemSleepReportPieRcy = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_pie_rcy, "field 'itemSleepReportPieRcy'", RecyclerView.class);
    // The adapter always toggles these two containers as a pair: one visible and one gone,
    // depending on whether the row's total is "0".
    target.itemSleepReportShow = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_show, "field 'itemSleepReportShow'", LinearLayout.class);
    target.itemSleepReportNoShow = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_no_show, "field 'itemSleepReportNoShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SleepReportBreathAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSleepReportTitle = null;
    target.itemSleepReportContent = null;
    target.itemSleepReportPie = null;
    target.itemSleepReportPieRcy = null;
    target.itemSleepReportShow = null;
    target.itemSleepReportNoShow = null;
  }
}
