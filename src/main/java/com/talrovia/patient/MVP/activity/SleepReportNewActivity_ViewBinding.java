/*
 * Looks up the eleven views that SleepReportNewActivity needs inside a root view and stores them
 * in the activity's fields, then clears those fields on unbind. Each lookup uses a layout ID and
 * an expected class. When the view is missing or has another type, the lookup fails with an error
 * that names the field. unbind may be called only once, because the target is dropped first and a
 * second call throws IllegalStateException.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.chart.LineChart;
import com.talrovia.patient.view.chart.NewLineChartAxisXY;
import com.talrovia.patient.view.scrollview.WebViewScrollview;

public class SleepReportNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SleepReportNewActivity target;

  public SleepReportNewActivity_ViewBinding(SleepReportNewActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SleepReportNewActivity_ViewBinding(SleepReportNewActivity target, View source) {
    // The base class constructor runs first, with the same target and source.
    super(target, source);

    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", LineChart.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'chart4'", LineChart.class);
    target.reportScroll = Utils.findRequiredViewAsType(source, R.id.report_scroll, "field 'reportScroll'", WebViewScrollview.class);
    target.chartY = Utils.findRequiredViewAsType(source, R.id.chart_y, "field 'chartY'", NewLineChartAxisXY.class);
    target.chartY1 = Utils.findRequiredViewAsType(source, R.id.chart_y1, "field 'chartY1'", NewLineChartAxisXY.class);
    target.chartY2 = Utils.findRequiredViewAsType(source, R.id.chart_y2, "field 'chartY2'", NewLineChartAxisXY.class);
    target.chartY3 = Utils.findRequiredViewAsType(source, R.id.chart_y3, "field 'chartY3'", NewLineChartAxisXY.class);
    target.chartY4 = Utils.findRequiredViewAsType(source, R.id.chart_y4, "field 'chartY4'", NewLineChartAxisXY.class);
  }

  @Override
  public void unbind() {
    // Clears this class's own fields and then calls super.unbind, the reverse of the constructor's
    // order.
    SleepReportNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;
    target.reportScroll = null;
    target.chartY = null;
    target.chartY1 = null;
    target.chartY2 = null;
    target.chartY3 = null;
    target.chartY4 = null;

    super.unbind();
  }
}
