/*
 * Binds SleepChartFragment's seven views by id on top of the base binding, and clears them on
 * unbind. Each lookup is required and typed, so a missing id or a view of another class fails at
 * construction, naming the field in the message.
 */
package com.talrovia.patient.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.chart.BarChartAxisXY;

public class SleepChartFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SleepChartFragment target;

  public SleepChartFragment_ViewBinding(SleepChartFragment target, View source) {
    super(target, source);

    this.target = target;

    // Field names differ from ids in places; for example, the score grid is found under
    // score_reciclerview but stored in recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.score_reciclerview, "field 'recyclerView'", RecyclerView.class);
    target.lineCharAxisY = Utils.findRequiredViewAsType(source, R.id.lineCharAxisY, "field 'lineCharAxisY'", BarChartAxisXY.class);
    target.chatRcy = Utils.findRequiredViewAsType(source, R.id.chart_rcy, "field 'chatRcy'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvSubTitle'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlShowBar = Utils.findRequiredViewAsType(source, R.id.rl_show_bar, "field 'rlShowBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SleepChartFragment target = this.target;
    // A repeat unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lineCharAxisY = null;
    target.chatRcy = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.llNoData = null;
    target.rlShowBar = null;

    // Base bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
