/*
 * Wires the daily sleep report fragment's five charts, five axis views, scroll view and no-data
 * view to its fields once the layout is inflated, and clears them again on unbind. The super
 * constructor binds the base fragment's own fields first. Each view here is then looked up by
 * resource id in the source view and cast to its expected type. unbind nulls the stored target
 * before anything else, so a second call throws instead of clearing twice, and it hands over to
 * the base binding last.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.Version4NoDataView;
import com.talrovia.patient.view.chart.LineChart;
import com.talrovia.patient.view.chart.NewLineChartAxisXY;
import com.talrovia.patient.view.scrollview.WebViewScrollview;

public class SleepReportDailyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepReportDailyFragment target;

  @UiThread
  public SleepReportDailyFragment_ViewBinding(SleepReportDailyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view there is not
    // of the given class; the quoted field name goes into that error message.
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
    // The field name and the id differ here: the no-data view is found under sleep_report_no_data.
    target.version4NoDataView = Utils.findRequiredViewAsType(source, R.id.sleep_report_no_data, "field 'version4NoDataView'", Version4NoDataView.class);
  }

  @Override
  public void unbind() {
    SleepReportDailyFragment target = this.target;
    // A null target means unbind already ran, so the same twelve fields and the base bindings are
    // never cleared twice.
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
    target.version4NoDataView = null;

    // The base binding is cleared only after this class's own fields.
    super.unbind();
  }
}
