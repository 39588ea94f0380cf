/*
 * Binds ChangePhoneActivity's annotated fields to views found under the given root and routes
 * btn_ok and iv_close clicks to its onClick. unbind reverses this. Lookups go by id and cast to
 * the field type, so a missing or mistyped view fails inside the Utils helpers during
 * construction.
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

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call hits the IllegalStateException guard.
   */
  private ChangePhoneActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * cleared.
   */
  private View btnOkView;
  private View closeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With one argument, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    // The base binding runs first, so BaseActivity's fields are bound before this class's.
    super(target, source);

    this.target = target;

    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", CountDownTextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", PhoneEditText.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.divider_phone = Utils.findRequiredView(source, R.id.divider_phone, "field 'divider_phone'");
    target.divider_validate_code = Utils.findRequiredView(source, R.id.divider_validate_code, "field 'divider_validate_code'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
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

    // Clearing the listeners drops the anonymous classes that reference the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base binding is cleared last, mirroring the constructor order.
    super.unbind();
  }
}
