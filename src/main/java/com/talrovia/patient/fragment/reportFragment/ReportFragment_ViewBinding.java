/*
 * Connects a ReportFragment to its header and pager views by id and routes every header click to
 * target.onClick. The constructor finds each required view in the source, casts it to its field
 * type and sets it on the target. It also keeps the clickable views locally. unbind undoes this by
 * nulling the target's fields and removing each listener, and it may run only once per binding.
 */
package com.talrovia.patient.fragment.reportFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.CustomViewPager;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private ReportFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View ivCalendarClick;
  private View ivNextClick;
  private View ivPreClick;
  private View ivSysDataClick;
  private View tvTitleClick;
  private View headerLeftClick;

  /**
   * Looks every id up in the target's whole window through its decor view.
   */
  public ReportFragment_ViewBinding(ReportFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView methods throw when the id is missing from source; the quoted
    // text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    ivCalendarClick = view;
    // Every clickable view goes to the one target.onClick, which tells them apart by the view
    // passed in; DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onClick'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_data, "field 'ivSysData' and method 'onClick'");
    target.ivSysData = Utils.castView(view, R.id.iv_sys_data, "field 'ivSysData'", ImageView.class);
    ivSysDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", CustomViewPager.class);
    // header_tv_left gets only a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.header_tv_left, "method 'onClick'");
    headerLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // Fails at once on a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so it holds no views after unbind.
    target.headerView = null;
    target.ivCalendar = null;
    target.ivNext = null;
    target.ivPre = null;
    target.ivSysData = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.viewPager = null;

    // Removes each click listener so the views no longer call back into the target.
    ivCalendarClick.setOnClickListener(null);
    ivCalendarClick = null;
    ivNextClick.setOnClickListener(null);
    ivNextClick = null;
    ivPreClick.setOnClickListener(null);
    ivPreClick = null;
    ivSysDataClick.setOnClickListener(null);
    ivSysDataClick = null;
    tvTitleClick.setOnClickListener(null);
    tvTitleClick = null;
    headerLeftClick.setOnClickListener(null);
    headerLeftClick = null;
  }
}
