/*
 * Binds the views of FriendReportActivity's layout to its fields and routes clicks on six of them
 * to the activity's single onClick(View) method. The constructor looks up each id under the given
 * root and casts it. Each clickable view is also kept in its own view… field so unbind() can
 * detach its listener later. unbind() may run only once: it clears the target's fields, then
 * removes each click listener and drops the saved view references.
 */
package com.talrovia.patient.activity.reportActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.CustomViewPager;

public class FriendReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null here means the bindings were already cleared.
   */
  private FriendReportActivity target;

  /**
   * Holds the back button view only so unbind() can clear its click listener; the other view…
   * fields do the same for their own ids.
   */
  private View view7f0905aa;

  private View view7f0905ae;

  private View view7f0905ed;

  private View view7f0905f2;

  private View view7f090604;

  private View view7f091165;

  public FriendReportActivity_ViewBinding(FriendReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FriendReportActivity_ViewBinding(final FriendReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, if the id is absent or the view
    // is not of the given class, so a layout missing any of these ids fails here and not later.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.report_header, "field 'headerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0905aa = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view on;
    // onClick tells the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onClick'");
    target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    view7f0905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view7f0905f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onClick'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    view7f090604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvDate and viewPager are bound without listeners, so they get no saved view field and need
    // no cleanup in unbind().
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f091165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    FriendReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind() call hits the exception above.
    this.target = null;

    target.headerView = null;
    target.ivBack = null;
    target.ivCalendar = null;
    target.ivMore = null;
    target.ivNext = null;
    target.ivPre = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.viewPager = null;

    // Each anonymous listener holds the activity, so leaving them on the views would keep the
    // activity reachable through them.
    view7f0905aa.setOnClickListener(null);
    view7f0905aa = null;
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f0905f2.setOnClickListener(null);
    view7f0905f2 = null;
    view7f090604.setOnClickListener(null);
    view7f090604 = null;
    view7f091165.setOnClickListener(null);
    view7f091165 = null;
  }
}
