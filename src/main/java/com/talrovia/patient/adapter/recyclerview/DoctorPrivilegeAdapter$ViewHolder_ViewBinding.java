/*
 * Binds the title and subtitle TextViews of a DoctorPrivilegeAdapter.ViewHolder from a row view by
 * id, and clears them again in unbind.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class DoctorPrivilegeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorPrivilegeAdapter.ViewHolder target;

  public DoctorPrivilegeAdapter$ViewHolder_ViewBinding(DoctorPrivilegeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the row as TextViews, or the lookup throws an exception naming the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorPrivilegeAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
  }
}
