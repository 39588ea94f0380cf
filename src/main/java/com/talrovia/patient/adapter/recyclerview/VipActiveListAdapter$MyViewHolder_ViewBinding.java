/*
 * Binds tv_title and tv_content of a VipActiveListAdapter.MyViewHolder under ButterKnife's
 * Unbinder contract. Each lookup throws if its id is missing under source or has the wrong type.
 * unbind nulls both fields and the target, and throws if called twice.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class VipActiveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VipActiveListAdapter.MyViewHolder target;

  @UiThread
  public VipActiveListAdapter$MyViewHolder_ViewBinding(VipActiveListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActiveListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
  }
}
