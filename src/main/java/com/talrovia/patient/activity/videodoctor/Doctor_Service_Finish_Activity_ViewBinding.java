/*
 * Connects Doctor_Service_Finish_Activity's annotated fields and its click handler to views in the
 * layout, and releases them again. The constructor looks up each required view by id and assigns
 * it to the activity's field; the lookup fails if the view is missing or has the wrong type. For
 * each of the three panels it also installs a listener that forwards to target.onClick. Those
 * panel views are kept in this object so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.talrovia.patient.activity.videodoctor;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class Doctor_Service_Finish_Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Doctor_Service_Finish_Activity target;

  private View shapeConView;

  private View phoneConView;

  private View nowConsultConView;

  public Doctor_Service_Finish_Activity_ViewBinding(Doctor_Service_Finish_Activity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Doctor_Service_Finish_Activity_ViewBinding(final Doctor_Service_Finish_Activity target,
      View source) {
    super(target, source);

    this.target = target;

    target.videoDoctorBack = Utils.findRequiredViewAsType(source, R.id.video_doctor_back, "field 'videoDoctorBack'", ImageView.class);
    View view;
    // A single lookup serves both the field and the click method; the quoted description appears
    // only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.shape_con, "field 'shapeCon' and method 'onClick'");
    target.shapeCon = Utils.castView(view, R.id.shape_con, "field 'shapeCon'", ConstraintLayout.class);
    shapeConView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap doesn't start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_con, "field 'phoneCon' and method 'onClick'");
    target.phoneCon = Utils.castView(view, R.id.phone_con, "field 'phoneCon'", ConstraintLayout.class);
    phoneConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_consult_con, "field 'nowConsultCon' and method 'onClick'");
    target.nowConsultCon = Utils.castView(view, R.id.now_consult_con, "field 'nowConsultCon'", ConstraintLayout.class);
    nowConsultConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Doctor_Service_Finish_Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoDoctorBack = null;
    target.shapeCon = null;
    target.phoneCon = null;
    target.nowConsultCon = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    shapeConView.setOnClickListener(null);
    shapeConView = null;
    phoneConView.setOnClickListener(null);
    phoneConView = null;
    nowConsultConView.setOnClickListener(null);
    nowConsultConView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
