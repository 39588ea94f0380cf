/*
 * Connects the five views of one phone-order row to the fields of
 * PhoneCallOrderAdapter.MyViewHolder, and later disconnects them. The constructor looks up each
 * view by id in source and casts it to the field's type. unbind nulls each field and works only
 * once per binding object; a second call throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class PhoneCallOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Setting it to null in unbind marks the bindings as cleared.
   */
  private PhoneCallOrderAdapter.MyViewHolder target;

  public PhoneCallOrderAdapter$MyViewHolder_ViewBinding(PhoneCallOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is of another type, so the layout must
    // provide every id below.
    target.itemMyOrderHeadPic = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_pic, "field 'itemMyOrderHeadPic'", MyImageView.class);
    target.itemMyOrderHeadName = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_name, "field 'itemMyOrderHeadName'", TextView.class);
    target.itemMyOrderHeadTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_time, "field 'itemMyOrderHeadTime'", TextView.class);
    target.itemMyOrderBottom = Utils.findRequiredViewAsType(source, R.id.item_my_order_bottom, "field 'itemMyOrderBottom'", TextView.class);
    target.itemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_my_order_status, "field 'itemMyOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneCallOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyOrderHeadPic = null;
    target.itemMyOrderHeadName = null;
    target.itemMyOrderHeadTime = null;
    target.itemMyOrderBottom = null;
    target.itemMyOrderStatus = null;
  }
}
