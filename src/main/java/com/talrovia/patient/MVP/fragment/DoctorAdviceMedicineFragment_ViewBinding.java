/*
 * Looks up the views of a DoctorAdviceMedicineFragment in its inflated layout, stores them in the
 * fragment's fields and routes clicks on four of them to the fragment's onClick. The constructor
 * does every lookup at once, so the layout must contain each id it asks for. A missing id, or a
 * view of the wrong type, stops binding with an exception. unbind reverses this: it nulls the same
 * fields, detaches the four listeners and then hands over to the superclass, and it may run only
 * once per binding.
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

public class DoctorAdviceMedicineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DoctorAdviceMedicineFragment target;

  /**
   * The four View fields keep only the clickable views, so unbind can detach their listeners after
   * the fragment's own fields are cleared.
   */
  private View rlMedicineTodayView;

  private View tvAllMedicineRecordView;

  private View ivGoToConsultView;

  private View tvAllCourseView;

  public DoctorAdviceMedicineFragment_ViewBinding(final DoctorAdviceMedicineFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'iv_doctor_avatar'", ImageView.class);
    target.ll_medicine_record = Utils.findRequiredViewAsType(source, R.id.ll_medicine_record, "field 'll_medicine_record'", LinearLayout.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_course_sub_title, "field 'tv_course_sub_title'", TextView.class);
    target.iv_learn_status = Utils.findRequiredViewAsType(source, R.id.iv_learn_status, "field 'iv_learn_status'", ImageView.class);
    target.rl_today_medicine_title = Utils.findRequiredViewAsType(source, R.id.rl_today_medicine_title, "field 'rl_today_medicine_title'", RelativeLayout.class);
    // Looked up as a plain View first because the same instance is cast into a field and also kept
    // for its click listener. The description text names both uses and shows up in the error if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_medicine_today, "field 'rl_medicine_today' and method 'onClick'");
    target.rl_medicine_today = Utils.castView(view, R.id.rl_medicine_today, "field 'rl_medicine_today'", RelativeLayout.class);
    rlMedicineTodayView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap reaches
    // target.onClick once. The tapped view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_medicine_record, "field 'tv_all_medicine_record' and method 'onClick'");
    target.tv_all_medicine_record = Utils.castView(view, R.id.tv_all_medicine_record, "field 'tv_all_medicine_record'", TextView.class);
    tvAllMedicineRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.badgeTextView, "field 'badgeTextView'", BGABadgeTextView.class);
    target.medic_record_badge_textview = Utils.findRequiredViewAsType(source, R.id.medic_record_badge_textview, "field 'medic_record_badge_textview'", BGABadgeTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyScrollview.class);
    target.textMedicineInfo = Utils.findRequiredViewAsType(source, R.id.text_medicine_info, "field 'textMedicineInfo'", TextView.class);
    // This view and the next one have no fragment field, only a click handler, so they are held in
    // the private fields alone.
    view = Utils.findRequiredView(source, R.id.iv_go_to_consult, "method 'onClick'");
    ivGoToConsultView = view;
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
  }

  @Override
  public void unbind() {
    DoctorAdviceMedicineFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_doctor_avatar = null;
    target.ll_medicine_record = null;
    target.tv_course_title = null;
    target.tv_course_sub_title = null;
    target.iv_learn_status = null;
    target.rl_today_medicine_title = null;
    target.rl_medicine_today = null;
    target.tv_all_medicine_record = null;
    target.badgeTextView = null;
    target.medic_record_badge_textview = null;
    target.swipeRefreshLayout = null;
    target.scrollview = null;
    target.textMedicineInfo = null;

    // Listeners are removed after the fields are cleared, so these views no longer hold handlers
    // that reference the fragment.
    rlMedicineTodayView.setOnClickListener(null);
    rlMedicineTodayView = null;
    tvAllMedicineRecordView.setOnClickListener(null);
    tvAllMedicineRecordView = null;
    ivGoToConsultView.setOnClickListener(null);
    ivGoToConsultView = null;
    tvAllCourseView.setOnClickListener(null);
    tvAllCourseView = null;

    // The superclass release runs last, after every field of this class is gone.
    super.unbind();
  }
}
