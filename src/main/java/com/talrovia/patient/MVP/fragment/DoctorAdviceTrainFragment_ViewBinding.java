/*
 * Connects a DoctorAdviceTrainFragment to its inflated layout. The constructor finds fourteen
 * views by id and puts them into the fragment's fields, then hooks five views to the fragment's
 * onClick through debouncing listeners. Every lookup is required, so a layout missing any of these
 * ids, or holding one of the wrong view type, fails binding with an exception. unbind clears the
 * same fields, removes the five listeners and defers to the superclass. It throws if called a
 * second time.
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

public class DoctorAdviceTrainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind. A null here marks the binding as already released.
   */
  private DoctorAdviceTrainFragment target;

  /**
   * Only the five click targets are kept, so unbind can strip their listeners. Three of them have
   * no fragment field.
   */
  private View bedtimeUptimeLayoutView;

  private View ivGoToConsultView;

  private View tvAllMusicView;

  private View tvAllCourseView;

  private View rlCbtTodayView;

  public DoctorAdviceTrainFragment_ViewBinding(final DoctorAdviceTrainFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_bedtime_uptime = Utils.findRequiredViewAsType(source, R.id.tv_bedtime_uptime, "field 'tv_bedtime_uptime'", TextView.class);
    target.ll_music = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_course_sub_title, "field 'tv_course_sub_title'", TextView.class);
    target.iv_learn_status = Utils.findRequiredViewAsType(source, R.id.iv_learn_status, "field 'iv_learn_status'", ImageView.class);
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.badgeTextView, "field 'badgeTextView'", BGABadgeTextView.class);
    target.bedtime_badge_textview = Utils.findRequiredViewAsType(source, R.id.bedtime_badge_textview, "field 'bedtime_badge_textview'", BGABadgeTextView.class);
    // bedtime_uptime_layout is both a field and a click target, so it is found once as a View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bedtime_uptime_layout, "field 'bedtime_uptime_layout' and method 'onClick'");
    target.bedtime_uptime_layout = Utils.castView(view, R.id.bedtime_uptime_layout, "field 'bedtime_uptime_layout'", RelativeLayout.class);
    bedtimeUptimeLayoutView = view;
    // Debouncing drops rapid repeat taps. Each tap is forwarded with its view so onClick can
    // dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.music_badge_textview = Utils.findRequiredViewAsType(source, R.id.music_badge_textview, "field 'music_badge_textview'", BGABadgeTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollview.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.doctor_advice_train_r1 = Utils.findRequiredViewAsType(source, R.id.doctor_advice_train_r1, "field 'doctor_advice_train_r1'", RelativeLayout.class);
    target.doctor_advice_train_r2 = Utils.findRequiredViewAsType(source, R.id.doctor_advice_train_r2, "field 'doctor_advice_train_r2'", RelativeLayout.class);
    // From here on, the views exist only as click targets with no fragment field, and the lookup
    // description says so in any error.
    view = Utils.findRequiredView(source, R.id.iv_go_to_consult, "method 'onClick'");
    ivGoToConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_music, "method 'onClick'");
    tvAllMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_course, "method 'onClick'");
    tvAllCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_cbt_today leads to the fragment's onClick case that opens the current course video.
    view = Utils.findRequiredView(source, R.id.rl_cbt_today, "method 'onClick'");
    rlCbtTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorAdviceTrainFragment target = this.target;
    // Guards against a second release of one binding, for example unbind being called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bedtime_uptime = null;
    target.ll_music = null;
    target.tv_course_title = null;
    target.tv_course_sub_title = null;
    target.iv_learn_status = null;
    target.badgeTextView = null;
    target.bedtime_badge_textview = null;
    target.bedtime_uptime_layout = null;
    target.music_badge_textview = null;
    target.swipeRefreshLayout = null;
    target.scrollview = null;
    target.textInfo = null;
    target.doctor_advice_train_r1 = null;
    target.doctor_advice_train_r2 = null;

    // Listeners are detached so these views stop referencing the fragment through the anonymous
    // handlers.
    bedtimeUptimeLayoutView.setOnClickListener(null);
    bedtimeUptimeLayoutView = null;
    ivGoToConsultView.setOnClickListener(null);
    ivGoToConsultView = null;
    tvAllMusicView.setOnClickListener(null);
    tvAllMusicView = null;
    tvAllCourseView.setOnClickListener(null);
    tvAllCourseView = null;
    rlCbtTodayView.setOnClickListener(null);
    rlCbtTodayView = null;

    // The superclass release comes last, after every field of this class is cleared.
    super.unbind();
  }
}
