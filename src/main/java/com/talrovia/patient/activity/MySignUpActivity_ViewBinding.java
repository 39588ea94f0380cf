/*
 * Binds MySignUpActivity's recyclerview and ll_no_data fields to their layout views, and unbind
 * clears them again. Binding stores the target activity, and unbind checks it so bindings can only
 * be cleared once.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MySignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySignUpActivity target;

  public MySignUpActivity_ViewBinding(MySignUpActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MySignUpActivity_ViewBinding(MySignUpActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so the layout must
    // contain both views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySignUpActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ll_no_data = null;

    super.unbind();
  }
}
