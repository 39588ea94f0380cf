/*
 * Connects MedicalRevisitStepActivity's annotated view fields and click handler to views in a
 * given root, and undoes it all in unbind. The constructor looks up each id as a required view,
 * casting where the field has a specific type. It wraps each of the eight clickable ids in a
 * DebouncingOnClickListener that forwards to onViewClick. Each clickable view is kept in a field
 * so unbind can detach its listener. The three list fields are filled from the same ids as the
 * single fields, so every icon, label and line is reachable both by name and by index.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class MedicalRevisitStepActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bindings are live; unbind sets it to null, and a second unbind call fails on
   * that.
   */
  private MedicalRevisitStepActivity target;

  /**
   * These views are held only so unbind can remove their listeners; the activity has no fields for
   * most of them.
   */
  private View tvCustomerServiceClick;
  private View medicalRevisitBackClick;
  private View recordHaveDialogText1Click;
  private View recordHaveDialogText2Click;
  private View recordHaveDialogCancelClick;
  private View clinicPopupOkClick;
  private View clinicPopupNoClick;
  private View clinicPopupCloseClick;

  public MedicalRevisitStepActivity_ViewBinding(MedicalRevisitStepActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalRevisitStepActivity_ViewBinding(final MedicalRevisitStepActivity target,
      View source) {
    // The base class binds its own fields before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with a message naming the field and method that
    // needed it; the same view serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClick'");
    // castView fails with a message naming the field if the view is not a TextView.
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    tvCustomerServiceClick = view;
    // The debouncing wrapper drops rapid repeat clicks before doClick forwards to the activity's
    // single handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgStep1 = Utils.findRequiredViewAsType(source, R.id.img_step1, "field 'imgStep1'", ImageView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    // Line views are kept as plain View, so no type cast is needed.
    target.lineStep1 = Utils.findRequiredView(source, R.id.line_step1, "field 'lineStep1'");
    target.imgStep2 = Utils.findRequiredViewAsType(source, R.id.img_step2, "field 'imgStep2'", ImageView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.lineStep2 = Utils.findRequiredView(source, R.id.line_step2, "field 'lineStep2'");
    target.imgStep3 = Utils.findRequiredViewAsType(source, R.id.img_step3, "field 'imgStep3'", ImageView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.lineStep3 = Utils.findRequiredView(source, R.id.line_step3, "field 'lineStep3'");
    target.imgStep4 = Utils.findRequiredViewAsType(source, R.id.img_step4, "field 'imgStep4'", ImageView.class);
    target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tvStep4'", TextView.class);
    target.stepContainer = Utils.findRequiredViewAsType(source, R.id.step_container, "field 'stepContainer'", FrameLayout.class);
    target.clinicPopup = Utils.findRequiredViewAsType(source, R.id.clinic_popup, "field 'clinicPopup'", LinearLayout.class);
    target.clinicPopupWebview = Utils.findRequiredViewAsType(source, R.id.clinic_popup_webview, "field 'clinicPopupWebview'", WebView.class);
    target.recordHaveDialogShow = Utils.findRequiredViewAsType(source, R.id.record_have_dialog_show, "field 'recordHaveDialogShow'", LinearLayout.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.medical_revisit_back, "method 'onViewClick'");
    medicalRevisitBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_have_dialog_text1_click, "method 'onViewClick'");
    recordHaveDialogText1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_have_dialog_text2_click, "method 'onViewClick'");
    recordHaveDialogText2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_have_dialog_cancel_click, "method 'onViewClick'");
    recordHaveDialogCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinic_popup_ok_click, "method 'onViewClick'");
    clinicPopupOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinic_popup_no_click, "method 'onViewClick'");
    clinicPopupNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinic_popup_close_click, "method 'onViewClick'");
    clinicPopupCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Because findRequiredViewAsType throws on a missing id, no null reaches listFilteringNull, so
    // the list always has four entries in the order listed, with index 0 being stage one.
    target.imgSteps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_step1, "field 'imgSteps'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_step2, "field 'imgSteps'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_step3, "field 'imgSteps'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_step4, "field 'imgSteps'", ImageView.class));
    target.tvSteps = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvSteps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvSteps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvSteps'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tvSteps'", TextView.class));
    // Three entries, matching the three connectors that lineSteps indexes as i - 1.
    target.lineSteps = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.line_step1, "field 'lineSteps'"), 
        Utils.findRequiredView(source, R.id.line_step2, "field 'lineSteps'"), 
        Utils.findRequiredView(source, R.id.line_step3, "field 'lineSteps'"));
  }

  @Override
  public void unbind() {
    MedicalRevisitStepActivity target = this.target;
    // Clearing target first makes any repeat unbind call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be freed while the activity object lives on.
    target.tvCustomerService = null;
    target.imgStep1 = null;
    target.tvStep1 = null;
    target.lineStep1 = null;
    target.imgStep2 = null;
    target.tvStep2 = null;
    target.lineStep2 = null;
    target.imgStep3 = null;
    target.tvStep3 = null;
    target.lineStep3 = null;
    target.imgStep4 = null;
    target.tvStep4 = null;
    target.stepContainer = null;
    target.clinicPopup = null;
    target.clinicPopupWebview = null;
    target.recordHaveDialogShow = null;
    target.imgSteps = null;
    target.tvSteps = null;
    target.lineSteps = null;

    // Detaching listeners removes the views' references back to the target through the debouncing
    // wrappers.
    tvCustomerServiceClick.setOnClickListener(null);
    tvCustomerServiceClick = null;
    medicalRevisitBackClick.setOnClickListener(null);
    medicalRevisitBackClick = null;
    recordHaveDialogText1Click.setOnClickListener(null);
    recordHaveDialogText1Click = null;
    recordHaveDialogText2Click.setOnClickListener(null);
    recordHaveDialogText2Click = null;
    recordHaveDialogCancelClick.setOnClickListener(null);
    recordHaveDialogCancelClick = null;
    clinicPopupOkClick.setOnClickListener(null);
    clinicPopupOkClick = null;
    clinicPopupNoClick.setOnClickListener(null);
    clinicPopupNoClick = null;
    clinicPopupCloseClick.setOnClickListener(null);
    clinicPopupCloseClick = null;

    // The base class releases its own bindings last, after this class's bindings are gone.
    super.unbind();
  }
}
