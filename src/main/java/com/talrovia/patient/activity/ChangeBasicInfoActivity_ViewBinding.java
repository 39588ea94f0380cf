/*
 * Binds ChangeBasicInfoActivity's input field and notice text to their view ids after the base
 * binding, and nulls them in unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class ChangeBasicInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeBasicInfoActivity target;

  public ChangeBasicInfoActivity_ViewBinding(ChangeBasicInfoActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBasicInfoActivity_ViewBinding(ChangeBasicInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeBasicInfoActivity target = this.target;
    // Guards against unbinding twice; the fields are cleared before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvNotice = null;

    super.unbind();
  }
}
