/*
 * Binds ZJKTActivity's recyclerView to R.id.recyclerview in the layout and clears it again on
 * unbind.
 */
package com.talrovia.patient.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class ZJKTActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZJKTActivity target;

  public ZJKTActivity_ViewBinding(ZJKTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZJKTActivity_ViewBinding(ZJKTActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Throws if called twice, and clears the field before the base class releases its own bindings.
   */
  @Override
  public void unbind() {
    ZJKTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
