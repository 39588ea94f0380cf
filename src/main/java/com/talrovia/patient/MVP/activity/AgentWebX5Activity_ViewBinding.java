/*
 * Binds the view with id container into AgentWebX5Activity.mLinearLayout and clears it on unbind.
 * The view must exist and be a LinearLayout, or the constructor throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class AgentWebX5Activity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentWebX5Activity target;

  @UiThread
  public AgentWebX5Activity_ViewBinding(AgentWebX5Activity target) {
    // Searches from the window's decor view, which is the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebX5Activity_ViewBinding(AgentWebX5Activity target, View source) {
    super(target, source);

    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgentWebX5Activity target = this.target;
    // Unbinding twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    super.unbind();
  }
}
