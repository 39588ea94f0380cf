/*
 * Connects a DoctorPrescribeOrderAdapter.ViewHolder to the views of one inflated row, then
 * releases them. The constructor looks up each view by resource id under the given root and
 * assigns it to a field of the holder. unbind clears those same fields and the stored holder
 * reference, so each binding object can be released only once.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class DoctorPrescribeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorPrescribeOrderAdapter.ViewHolder target;

  public DoctorPrescribeOrderAdapter$ViewHolder_ViewBinding(
      DoctorPrescribeOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type. A layout that lacks any of these five views therefore cannot be
    // bound.
    target.itemMyOrderHeadPic = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_pic, "field 'itemMyOrderHeadPic'", MyImageView.class);
    target.itemMyOrderHeadName = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_name, "field 'itemMyOrderHeadName'", TextView.class);
    target.itemMyOrderHeadTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_time, "field 'itemMyOrderHeadTime'", TextView.class);
    target.itemMyOrderBottom = Utils.findRequiredViewAsType(source, R.id.item_my_order_bottom, "field 'itemMyOrderBottom'", TextView.class);
    target.itemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_my_order_status, "field 'itemMyOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorPrescribeOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first means a second unbind call hits the check above and throws,
    // instead of nulling the fields again.
    this.target = null;

    target.itemMyOrderHeadPic = null;
    target.itemMyOrderHeadName = null;
    target.itemMyOrderHeadTime = null;
    target.itemMyOrderBottom = null;
    target.itemMyOrderStatus = null;
  }
}
