/*
 * Binds the eight views of the newer bar-chart item into its holder by id: the value label and its
 * container, the bar, the background bar, the rotating name label and three nested layouts. unbind
 * nulls every field and may be called only once: the target is cleared first, so a second call
 * throws.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.TextView.RotateTextView;

public class BarChartNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BarChartNewAdapter.ViewHolder target;

  public BarChartNewAdapter$ViewHolder_ViewBinding(BarChartNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.barChartSelectNum = Utils.findRequiredViewAsType(source, R.id.bar_chart_select_num, "field 'barChartSelectNum'", TextView.class);
    target.barChartSelectShow = Utils.findRequiredViewAsType(source, R.id.bar_chart_select_show, "field 'barChartSelectShow'", LinearLayout.class);
    target.barChartBar = Utils.findRequiredView(source, R.id.bar_chart_bar, "field 'barChartBar'");
    target.barChartBig = Utils.findRequiredView(source, R.id.bar_chart_big, "field 'barChartBig'");
    // The name is bound as RotateTextView, so the layout's bar_chart_name view must be of that
    // type or the typed lookup fails.
    target.barChartName = Utils.findRequiredViewAsType(source, R.id.bar_chart_name, "field 'barChartName'", RotateTextView.class);
    target.llLayoutOuter = Utils.findRequiredViewAsType(source, R.id.ll_layout_outer, "field 'llLayoutOuter'", LinearLayout.class);
    // The field llBarChat is bound from the view id ll_bar_chart.
    target.llBarChat = Utils.findRequiredViewAsType(source, R.id.ll_bar_chart, "field 'llBarChat'", LinearLayout.class);
    target.llBarChatBig = Utils.findRequiredViewAsType(source, R.id.ll_bar_chat_big, "field 'llBarChatBig'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BarChartNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChartSelectNum = null;
    target.barChartSelectShow = null;
    target.barChartBar = null;
    target.barChartBig = null;
    target.barChartName = null;
    target.llLayoutOuter = null;
    target.llBarChat = null;
    target.llBarChatBig = null;
  }
}
