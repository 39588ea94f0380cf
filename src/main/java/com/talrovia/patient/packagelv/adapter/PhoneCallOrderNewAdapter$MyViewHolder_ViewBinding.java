/*
 * Binds the phone-call order holder's eight view fields to the views of an inflated row, then
 * releases them again. The constructor looks up each field by resource id in the source view and
 * checks its type. unbind nulls the same fields and drops the holder, so it belongs after binding
 * and may run only once.
 */
package com.talrovia.patient.packagelv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class PhoneCallOrderNewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhoneCallOrderNewAdapter.MyViewHolder target;

  /**
   * A missing id or a view of another type makes the lookup fail, and the quoted field name
   * appears in the error.
   */
  @UiThread
  public PhoneCallOrderNewAdapter$MyViewHolder_ViewBinding(
      PhoneCallOrderNewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.itemMyOrderHeadPic = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_pic, "field 'itemMyOrderHeadPic'", MyImageView.class);
    target.itemMyOrderHeadName = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_name, "field 'itemMyOrderHeadName'", TextView.class);
    target.itemMyOrderHeadTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_time, "field 'itemMyOrderHeadTime'", TextView.class);
    target.itemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_my_order_status, "field 'itemMyOrderStatus'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.postitle = Utils.findRequiredViewAsType(source, R.id.postitle, "field 'postitle'", TextView.class);
    target.item_my_order_symptom = Utils.findRequiredViewAsType(source, R.id.item_my_order_symptom, "field 'item_my_order_symptom'", TextView.class);
    target.item_my_order_create_time = Utils.findRequiredViewAsType(source, R.id.item_my_order_create_time, "field 'item_my_order_create_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCallOrderNewAdapter.MyViewHolder target = this.target;
    // Target is cleared before the fields are nulled, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyOrderHeadPic = null;
    target.itemMyOrderHeadName = null;
    target.itemMyOrderHeadTime = null;
    target.itemMyOrderStatus = null;
    target.price = null;
    target.postitle = null;
    target.item_my_order_symptom = null;
    target.item_my_order_create_time = null;
  }
}
