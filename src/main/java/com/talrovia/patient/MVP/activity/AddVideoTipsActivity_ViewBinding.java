/*
 * Binds the EditText with id et_add_tips into AddVideoTipsActivity.etAddTips and releases it again
 * on unbind.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class AddVideoTipsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddVideoTipsActivity target;

  @UiThread
  public AddVideoTipsActivity_ViewBinding(AddVideoTipsActivity target) {
    // Searches for views from the window's decor view, which is the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVideoTipsActivity_ViewBinding(AddVideoTipsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or if that view is not an EditText.
    target.etAddTips = Utils.findRequiredViewAsType(source, R.id.et_add_tips, "field 'etAddTips'", EditText.class);
  }

  @Override
  public void unbind() {
    AddVideoTipsActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddTips = null;

    super.unbind();
  }
}
