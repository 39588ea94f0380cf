/*
 * Connects MedicalDoctorStepActivity's fields to views in its layout and sends clicks on eight
 * views to the activity's onViewClick. The constructor looks up each required view under the given
 * root. It stores the views the activity needs, and it gathers the step images, step texts and
 * step lines into ordered lists. Each clickable view is also kept in a private field, because
 * unbind needs it to detach that view's listener. unbind clears the activity's fields, then the
 * listeners, then calls the base unbind. It may run only once after construction, since a second
 * call throws IllegalStateException.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class MedicalDoctorStepActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private MedicalDoctorStepActivity target;

  /**
   * Each of the eight view fields is kept only so unbind can remove the click listener set on that
   * view.
   */
  private View view7f090fa9;

  private View view7f090833;

  private View view7f090afa;

  private View view7f090afb;

  private View view7f090af7;

  private View view7f090208;

  private View view7f090207;

  private View view7f090206;

  public MedicalDoctorStepActivity_ViewBinding(MedicalDoctorStepActivity target) {
    // Uses the window's decor view as the search root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalDoctorStepActivity_ViewBinding(final MedicalDoctorStepActivity target, View source) {
    // The base binding runs first and binds the fields declared in the base activity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and puts the description string in the error
    // message. This view serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClick'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    view7f090fa9 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClick
    // once; the activity tells views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.clinicPopup = Utils.findRequiredViewAsType(source, R.id.clinic_popup, "field 'clinicPopup'", LinearLayout.class);
    target.clinicPopupWebview = Utils.findRequiredViewAsType(source, R.id.clinic_popup_webview, "field 'clinicPopupWebview'", WebView.class);
    target.recordHaveDialogShow = Utils.findRequiredViewAsType(source, R.id.record_have_dialog_show, "field 'recordHaveDialogShow'", LinearLayout.class);
    // The back view has no field on the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.medical_revisit_back, "method 'onViewClick'");
    view7f090833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_have_dialog_text1_click, "method 'onViewClick'");
    view7f090afa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_have_dialog_text2_click, "method 'onViewClick'");
    view7f090afb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_have_dialog_cancel_click, "method 'onViewClick'");
    view7f090af7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinic_popup_ok_click, "method 'onViewClick'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinic_popup_no_click, "method 'onViewClick'");
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinic_popup_close_click, "method 'onViewClick'");
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Because each lookup throws when a view is missing, none of the four is null. The list always
    // holds four images in step order, index 0 being step 1.
    target.imgSteps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_step1, "field 'imgSteps'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_step2, "field 'imgSteps'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_step3, "field 'imgSteps'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_step4, "field 'imgSteps'", ImageView.class));
    // Four step labels in the same order as imgSteps, so index i of both lists refers to the same
    // step.
    target.tvSteps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvSteps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvSteps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvSteps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tvSteps'", TextView.class));
    // This list holds three views, one fewer than the step images and texts.
    target.lineSteps = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.line_step1, "field 'lineSteps'"), 
        Utils.findRequiredView(source, R.id.line_step2, "field 'lineSteps'"), 
        Utils.findRequiredView(source, R.id.line_step3, "field 'lineSteps'"));
  }

  @Override
  public void unbind() {
    MedicalDoctorStepActivity target = this.target;
    // Clearing twice fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a later unbind call hits
    // the check above.
    this.target = null;

    target.tvCustomerService = null;
    target.clinicPopup = null;
    target.clinicPopupWebview = null;
    target.recordHaveDialogShow = null;
    target.imgSteps = null;
    target.tvSteps = null;
    target.lineSteps = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener. The view field is then nulled.
    view7f090fa9.setOnClickListener(null);
    view7f090fa9 = null;
    view7f090833.setOnClickListener(null);
    view7f090833 = null;
    view7f090afa.setOnClickListener(null);
    view7f090afa = null;
    view7f090afb.setOnClickListener(null);
    view7f090afb = null;
    view7f090af7.setOnClickListener(null);
    view7f090af7 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
