/*
 * Binds and releases the child views of one order row holder. The constructor looks up each
 * required view of the inflated row by id and stores it in the matching holder field; a missing id
 * or a view of the wrong class makes the lookup throw. unbind nulls the same fields again. The
 * constructor has to run before any holder field is read, and unbind can succeed only once per
 * binding.
 */
package com.talrovia.patient.packagelv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.view.imageview.MyImageView;

public class VisitAskOrderAdapterNew$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private VisitAskOrderAdapterNew.MyViewHolder target;

  public VisitAskOrderAdapterNew$MyViewHolder_ViewBinding(VisitAskOrderAdapterNew.MyViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder and null its fields later.
    this.target = target;

    // The quoted field name is used only in the error message thrown when the view is absent or
    // has another type.
    target.itemMyOrderHeadPic = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_pic, "field 'itemMyOrderHeadPic'", MyImageView.class);
    target.itemMyOrderHeadName = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_name, "field 'itemMyOrderHeadName'", TextView.class);
    target.postitle = Utils.findRequiredViewAsType(source, R.id.postitle, "field 'postitle'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.ordertime_textview = Utils.findRequiredViewAsType(source, R.id.ordertime_textview, "field 'ordertime_textview'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.itemMyOrderHeadTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_head_time, "field 'itemMyOrderHeadTime'", TextView.class);
    target.itemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_my_order_status, "field 'itemMyOrderStatus'", TextView.class);
    target.item_my_order_symptom = Utils.findRequiredViewAsType(source, R.id.item_my_order_symptom, "field 'item_my_order_symptom'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitAskOrderAdapterNew.MyViewHolder target = this.target;
    // A repeated unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding drops its reference to the holder even
    // though the holder itself stays alive.
    this.target = null;

    target.itemMyOrderHeadPic = null;
    target.itemMyOrderHeadName = null;
    target.postitle = null;
    target.hospital = null;
    target.ordertime_textview = null;
    target.price = null;
    target.itemMyOrderHeadTime = null;
    target.itemMyOrderStatus = null;
    target.item_my_order_symptom = null;
  }
}
