/*
 * Looks up each required view of the activity layout by ID, casts it to the field's type and
 * assigns it into WorkPlanActivity. Debounced click listeners on the back and note views both
 * route to onViewClicked, which tells them apart by ID. Those two views are kept so unbind can
 * detach their listeners. unbind releases the base binding, then nulls every field it assigned.
 */
package com.talrovia.patient.activity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.talrovia.patient.R;

public class WorkPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkPlanActivity target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View backClickView;

  private View noteClickView;

  public WorkPlanActivity_ViewBinding(final WorkPlanActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The description string is used in the error raised if the layout lacks this ID.
    view = Utils.findRequiredView(source, R.id.work_plan_back_click, "field 'workPlanBackClick' and method 'onViewClicked'");
    target.workPlanBackClick = Utils.castView(view, R.id.work_plan_back_click, "field 'workPlanBackClick'", RelativeLayout.class);
    backClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.workPlanTitle = Utils.findRequiredViewAsType(source, R.id.work_plan_title, "field 'workPlanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_plan_note_click, "field 'workPlanNoteClick' and method 'onViewClicked'");
    target.workPlanNoteClick = Utils.castView(view, R.id.work_plan_note_click, "field 'workPlanNoteClick'", RelativeLayout.class);
    noteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", MonthPager.class);
    target.cc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'cc'", CoordinatorLayout.class);
    target.workRl = Utils.findRequiredViewAsType(source, R.id.work_rl, "field 'workRl'", FrameLayout.class);
    target.workMain = Utils.findRequiredViewAsType(source, R.id.work_main, "field 'workMain'", FrameLayout.class);
    // Field names do not follow the IDs here: mViewPager binds work_vp and mParentLayout binds
    // ll_parent.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.work_vp, "field 'mViewPager'", ViewPager.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mParentLayout'", RelativeLayout.class);
    target.mpFl = Utils.findRequiredViewAsType(source, R.id.mp_fl, "field 'mpFl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind so the activity's fields can still be cleared
    // afterwards.
    WorkPlanActivity target = this.target;
    super.unbind();

    target.workPlanBackClick = null;
    target.workPlanTitle = null;
    target.workPlanNoteClick = null;
    target.calendarDateView = null;
    target.cc = null;
    target.workRl = null;
    target.workMain = null;
    target.mViewPager = null;
    target.mParentLayout = null;
    target.mpFl = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    noteClickView.setOnClickListener(null);
    noteClickView = null;
  }
}
