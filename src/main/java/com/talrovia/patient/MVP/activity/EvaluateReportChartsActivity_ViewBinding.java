/*
 * Attaches the chart activity's back button, title list, pager, indicator list and container to
 * its fields, and sends back-button clicks to onViewClicked. Each lookup throws if its id is
 * missing under the source view. unbind clears the fields and the one listener, and a second call
 * throws IllegalStateException.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.viewpager.MyViewPager;

public class EvaluateReportChartsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateReportChartsActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View tvChartsBackView;

  public EvaluateReportChartsActivity_ViewBinding(EvaluateReportChartsActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateReportChartsActivity_ViewBinding(final EvaluateReportChartsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_charts_back, "field 'tvChartsBack' and method 'onViewClicked'");
    target.tvChartsBack = Utils.castView(view, R.id.tv_charts_back, "field 'tvChartsBack'", ImageView.class);
    tvChartsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyChartsTitle = Utils.findRequiredViewAsType(source, R.id.rcy_charts_title, "field 'rcyChartsTitle'", RecyclerView.class);
    // Cast to MyViewPager so the activity can call that class's own methods, such as setNoScroll.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.rcyIndicator = Utils.findRequiredViewAsType(source, R.id.rcy_indicator, "field 'rcyIndicator'", RecyclerView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateReportChartsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvChartsBack = null;
    target.rcyChartsTitle = null;
    target.viewPager = null;
    target.rcyIndicator = null;
    target.ll_container = null;

    // Removing the listener drops the view's reference back to the activity.
    tvChartsBackView.setOnClickListener(null);
    tvChartsBackView = null;

    super.unbind();
  }
}
