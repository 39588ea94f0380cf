/*
 * Finds each of SignUpResultActivity's eleven annotated views in the layout and assigns it to the
 * matching field; this binding has no click handlers. Every lookup is required, so a view missing
 * from the layout throws when the binding is created. unbind clears target first, which makes a
 * second call throw, then nulls every field before the base class unbinds.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class SignUpResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignUpResultActivity target;

  public SignUpResultActivity_ViewBinding(SignUpResultActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpResultActivity_ViewBinding(SignUpResultActivity target, View source) {
    // The base binding runs first, before this class fills its own fields.
    super(target, source);

    this.target = target;

    target.tv_acitivity_name = Utils.findRequiredViewAsType(source, R.id.tv_acitivity_name, "field 'tv_acitivity_name'", TextView.class);
    target.tv_acitivity_time = Utils.findRequiredViewAsType(source, R.id.tv_acitivity_time, "field 'tv_acitivity_time'", TextView.class);
    target.tv_acitivity_type = Utils.findRequiredViewAsType(source, R.id.tv_acitivity_type, "field 'tv_acitivity_type'", TextView.class);
    target.tv_acitivity_money = Utils.findRequiredViewAsType(source, R.id.tv_acitivity_money, "field 'tv_acitivity_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_old = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tv_old'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignUpResultActivity target = this.target;
    // Guards against unbinding twice, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_acitivity_name = null;
    target.tv_acitivity_time = null;
    target.tv_acitivity_type = null;
    target.tv_acitivity_money = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_old = null;
    target.tv_mobile = null;
    target.tv_tips = null;
    target.tv_success = null;
    target.ll_tips = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
