/*
 * Binds CommonProblemTypeActivity's recycler_view field to its view id after the base binding and
 * nulls it in unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class CommonProblemTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonProblemTypeActivity target;

  public CommonProblemTypeActivity_ViewBinding(CommonProblemTypeActivity target) {
    // Without a source view, the decor view is the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CommonProblemTypeActivity_ViewBinding(CommonProblemTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonProblemTypeActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    super.unbind();
  }
}
