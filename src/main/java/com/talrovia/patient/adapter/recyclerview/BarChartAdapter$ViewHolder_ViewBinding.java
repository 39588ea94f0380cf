/*
 * Binds the five views of a bar-chart item into its view holder by id: value label, bar,
 * background bar, name and point image. Any missing view makes the lookup fail at once, and unbind
 * nulls them all.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class BarChartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BarChartAdapter.ViewHolder target;

  public BarChartAdapter$ViewHolder_ViewBinding(BarChartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.barChartSelectNum = Utils.findRequiredViewAsType(source, R.id.bar_chart_select_num, "field 'barChartSelectNum'", TextView.class);
    // The bar and background bar are bound as plain View; the adapter changes only their layout
    // params, tag and selected state.
    target.barChartBar = Utils.findRequiredView(source, R.id.bar_chart_bar, "field 'barChartBar'");
    target.barChartBig = Utils.findRequiredView(source, R.id.bar_chart_big, "field 'barChartBig'");
    target.barChartName = Utils.findRequiredViewAsType(source, R.id.bar_chart_name, "field 'barChartName'", TextView.class);
    target.img_bar_chart_point=Utils.findRequiredViewAsType(source, R.id.img_bar_chart_point, "field 'img_bar_chart_point'", ImageView.class);
  }

  @Override
  public void unbind() {
    BarChartAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChartSelectNum = null;
    target.barChartBar = null;
    target.barChartBig = null;
    target.barChartName = null;
    target.img_bar_chart_point=null;
  }
}
