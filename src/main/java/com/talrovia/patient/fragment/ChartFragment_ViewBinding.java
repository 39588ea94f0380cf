/*
 * Binds ChartFragment's four view fields. The constructor looks up each id in source and casts it,
 * failing if a view is absent or of another type. unbind nulls the fields once, then delegates to
 * the base binding.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.chart.BarChartAxisXY;

public class ChartFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChartFragment target;

  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lineCharAxisY = Utils.findRequiredViewAsType(source, R.id.lineCharAxisY, "field 'lineCharAxisY'", BarChartAxisXY.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.chatRcy = Utils.findRequiredViewAsType(source, R.id.chart_rcy, "field 'chatRcy'", RecyclerView.class);
    target.tv_chart_title = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tv_chart_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineCharAxisY = null;
    target.tv_desc = null;
    target.chatRcy = null;
    target.tv_chart_title = null;

    super.unbind();
  }
}
