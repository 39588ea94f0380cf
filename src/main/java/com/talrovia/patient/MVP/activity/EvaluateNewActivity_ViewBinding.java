/*
 * Binds the container LinearLayout into EvaluateNewActivity's mLinearLayout, which later serves as
 * AgentWebX5's parent. unbind clears that field, throws IllegalStateException on a second call,
 * and then releases the base class bindings.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class EvaluateNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateNewActivity target;

  public EvaluateNewActivity_ViewBinding(EvaluateNewActivity target) {
    // Takes the decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateNewActivity_ViewBinding(EvaluateNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvaluateNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    super.unbind();
  }
}
