/*
 * Binds the doctor info screen's views into a DoctorInfoActivity's fields, wires its back control,
 * and releases them again. The constructor lets BaseActivity_ViewBinding bind the base fields
 * first, then looks up each view by resource id under the given root and stores it in the
 * activity's package-visible fields. unbind may run only once: it nulls every field set here,
 * detaches the click listener, and then hands over to the superclass.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.expandtextview.ExpandTextView;
import com.talrovia.patient.view.scrollview.ObservableScrollView;

public class DoctorInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private DoctorInfoActivity target;

  /**
   * Holds the back view so unbind can remove its listener, because this view is not stored on the
   * activity.
   */
  private View view7f090bc8;

  /**
   * Passes the window's decor view as the root, so every id below is searched across the whole
   * activity window.
   */
  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. The super call binds the base class fields before the ones declared
   * here.
   */
  @UiThread
  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text names the field in that error.
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", ConstraintLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_post_title = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tv_post_title'", TextView.class);
    target.iv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'iv_doctor_avatar'", ImageView.class);
    target.tv_doctor_desc = Utils.findRequiredViewAsType(source, R.id.tv_doctor_desc, "field 'tv_doctor_desc'", ExpandTextView.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.serviceRecyclerView, "field 'serviceRecyclerView'", RecyclerView.class);
    target.privilege_recyclerview = Utils.findRequiredViewAsType(source, R.id.privilege_recyclerview, "field 'privilege_recyclerview'", RecyclerView.class);
    target.tv_privilege_title = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tv_privilege_title'", TextView.class);
    target.schedule_recyclerview = Utils.findRequiredViewAsType(source, R.id.schedule_recyclerview, "field 'schedule_recyclerview'", RecyclerView.class);
    target.sleep_course_recyclerview = Utils.findRequiredViewAsType(source, R.id.sleep_course_recyclerview, "field 'sleep_course_recyclerview'", RecyclerView.class);
    target.tv_sleep_course_title = Utils.findRequiredViewAsType(source, R.id.tv_sleep_course_title, "field 'tv_sleep_course_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_header_bg = Utils.findRequiredViewAsType(source, R.id.img_header_bg, "field 'img_header_bg'", ImageView.class);
    // Looked up without a type, so any View class in the layout is accepted here.
    target.top_bar_2 = Utils.findRequiredView(source, R.id.top_bar_2, "field 'top_bar_2'");
    target.tv_doctor_place = Utils.findRequiredViewAsType(source, R.id.tv_doctor_place, "field 'tv_doctor_place'", TextView.class);
    target.pywa_mydoctor_r5 = Utils.findRequiredViewAsType(source, R.id.pywa_mydoctor_r5, "field 'pywa_mydoctor_r5'", RelativeLayout.class);
    // Here and in the next two lines, the layout ids differ from the field names, so renaming an
    // id means editing this mapping.
    target.serviceInclude = Utils.findRequiredViewAsType(source, R.id.service_include, "field 'serviceInclude'", RelativeLayout.class);
    target.servicePackageImageView = Utils.findRequiredViewAsType(source, R.id.iv_service1, "field 'servicePackageImageView'", ImageView.class);
    target.lookDetailsTextView = Utils.findRequiredViewAsType(source, R.id.look_details_textview, "field 'lookDetailsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_view_back, "method 'onClick'");
    view7f090bc8 = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // quick double tap reaches target.onClick once, with the tapped view passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // Copying target to a local lets a second unbind be rejected before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar = null;
    target.scrollview = null;
    target.tv_hospital = null;
    target.tv_name = null;
    target.tv_post_title = null;
    target.iv_doctor_avatar = null;
    target.tv_doctor_desc = null;
    target.serviceRecyclerView = null;
    target.privilege_recyclerview = null;
    target.tv_privilege_title = null;
    target.schedule_recyclerview = null;
    target.sleep_course_recyclerview = null;
    target.tv_sleep_course_title = null;
    target.tv_title = null;
    target.img_header_bg = null;
    target.top_bar_2 = null;
    target.tv_doctor_place = null;
    target.pywa_mydoctor_r5 = null;
    target.serviceInclude = null;
    target.servicePackageImageView = null;
    target.lookDetailsTextView = null;

    // Detaching the listener stops the anonymous class, which captures target, from keeping the
    // activity reachable through the view.
    view7f090bc8.setOnClickListener(null);
    view7f090bc8 = null;

    super.unbind();
  }
}
