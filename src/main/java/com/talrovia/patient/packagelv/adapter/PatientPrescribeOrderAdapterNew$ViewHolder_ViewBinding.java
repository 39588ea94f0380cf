/*
 * Binds the order-record row holder's seven view fields to the views of an inflated row, then
 * releases them again. The constructor looks up each field by resource id in the source view.
 * unbind nulls the same fields and forgets the holder, so it belongs after binding and may run
 * only once.
 */
package com.talrovia.patient.packagelv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class PatientPrescribeOrderAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private PatientPrescribeOrderAdapterNew.ViewHolder target;

  /**
   * Each lookup fails if the id is missing from the layout or the view has another type, and the
   * quoted field name appears in that error.
   */
  @UiThread
  public PatientPrescribeOrderAdapterNew$ViewHolder_ViewBinding(
      PatientPrescribeOrderAdapterNew.ViewHolder target, View source) {
    this.target = target;

    target.itemMyOrderHeadPic = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_pic, "field 'itemMyOrderHeadPic'", MyImageView.class);
    target.itemMyOrderHeadName = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_name, "field 'itemMyOrderHeadName'", TextView.class);
    target.postitle = Utils.findRequiredViewAsType(source, R.id.postitle, "field 'postitle'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.itemMyOrderHeadTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_time, "field 'itemMyOrderHeadTime'", TextView.class);
    target.itemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_my_order_status, "field 'itemMyOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientPrescribeOrderAdapterNew.ViewHolder target = this.target;
    // Target is cleared before the fields are nulled, so a second unbind finds it null and throws
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyOrderHeadPic = null;
    target.itemMyOrderHeadName = null;
    target.postitle = null;
    target.hospital = null;
    target.price = null;
    target.itemMyOrderHeadTime = null;
    target.itemMyOrderStatus = null;
  }
}
