/*
 * Binds LoginActivity's annotated fields to views found in the given source, and routes clicks on
 * btn_ok, iv_close and tv_agreement_link to LoginActivity.onClick through debouncing listeners.
 * unbind reverses this: it nulls the fields, detaches the three click listeners and then lets the
 * base binding clean up. Calling unbind a second time throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;
import com.talrovia.patient.view.CountDownTextView;
import com.talrovia.patient.view.PhoneEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * view7f10, view7ee and view7f00 hold btn_ok, iv_close and tv_agreement_link, so unbind can
   * detach their click listeners.
   */
  private View view7f10;

  private View view7ee;

  private View view7f00;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup fails with the quoted description if the id is missing from the
    // layout or the view has the wrong type.
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", CountDownTextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", PhoneEditText.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.divider_phone = Utils.findRequiredView(source, R.id.divider_phone, "field 'divider_phone'");
    target.divider_validate_code = Utils.findRequiredView(source, R.id.divider_validate_code, "field 'divider_validate_code'");
    // btn_ok is both a bound field and a click source, so a single lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    view7f10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_link, "method 'onClick'");
    view7f00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count_down = null;
    target.et_tel = null;
    target.et_validate_code = null;
    target.body = null;
    target.tv_title = null;
    target.divider_phone = null;
    target.divider_validate_code = null;
    target.btn_ok = null;

    view7f10.setOnClickListener(null);
    view7f10 = null;
    view7ee.setOnClickListener(null);
    view7ee = null;
    view7f00.setOnClickListener(null);
    view7f00 = null;

    super.unbind();
  }
}
