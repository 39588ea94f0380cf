/*
 * Fills ten view fields of DoctorAdviceEvaluateFragment from the inflated layout and routes clicks
 * on four views to its single onClick method. Of the clickable views, only rl_course_today is also
 * stored as a field. Each clickable view is kept here so that unbind can detach its listener.
 * unbind then nulls every field and hands off to the base binding.
 */
package com.talrovia.patient.MVP.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment_ViewBinding;
import com.talrovia.patient.view.scrollview.MyScrollview;

/** 医嘱 - 评估*/
public class DoctorAdviceEvaluateFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, and that is how a second
   * unbind call is detected.
   */
  private DoctorAdviceEvaluateFragment target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131299262;

  private View view2131300193;

  private View view2131299225;

  private View view2131299214;

  public DoctorAdviceEvaluateFragment_ViewBinding(final DoctorAdviceEvaluateFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_course_sub_title, "field 'tv_course_sub_title'", TextView.class);
    target.iv_learn_status = Utils.findRequiredViewAsType(source, R.id.iv_learn_status, "field 'iv_learn_status'", ImageView.class);
    // rl_course_today is both stored in the fragment and wired to onClick, so it is looked up once
    // and then cast to the field type.
    view = Utils.findRequiredView(source, R.id.rl_course_today, "field 'rl_course_today' and method 'onClick'");
    target.rl_course_today = Utils.castView(view, R.id.rl_course_today, "field 'rl_course_today'", RelativeLayout.class);
    view2131300193 = view;
    // Every listener forwards to the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_eva_course_today = Utils.findRequiredViewAsType(source, R.id.rl_eva_course_today, "field 'rl_eva_course_today'", RelativeLayout.class);
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.badgeTextView, "field 'badgeTextView'", BGABadgeTextView.class);
    target.sleep_badge_textview = Utils.findRequiredViewAsType(source, R.id.sleep_badge_textview, "field 'sleep_badge_textview'", BGABadgeTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollview.class);
    // tv_all_course, rl_sleep_report and rl_eva_report are needed only for clicks, so the fragment
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_all_course, "method 'onClick'");
    view2131299262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sleep_report, "method 'onClick'");
    view2131299225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eva_report, "method 'onClick'");
    view2131299214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorAdviceEvaluateFragment target = this.target;
    // A second unbind throws here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_evaluate = null;
    target.tv_course_title = null;
    target.tv_course_sub_title = null;
    target.iv_learn_status = null;
    target.rl_course_today = null;
    target.rl_eva_course_today = null;
    target.badgeTextView = null;
    target.sleep_badge_textview = null;
    target.swipeRefreshLayout = null;
    target.scrollview = null;

    // The listeners are detached, so the views stop holding a reference to the fragment through
    // them.
    view2131300193.setOnClickListener(null);
    view2131300193 = null;
    view2131299262.setOnClickListener(null);
    view2131299262 = null;
    view2131299225.setOnClickListener(null);
    view2131299225 = null;
    view2131299214.setOnClickListener(null);
    view2131299214 = null;

    super.unbind();
  }
}
