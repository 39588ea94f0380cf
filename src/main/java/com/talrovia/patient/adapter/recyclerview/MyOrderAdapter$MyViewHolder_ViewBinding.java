/*
 * Binds each view of a MyOrderAdapter row holder from the row's view tree into the holder's
 * fields, and later sets those fields back to null. The constructor does every lookup at once, so
 * the holder's fields can be used as soon as it returns. unbind can run only once, because a
 * second call finds no target and throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.MyViewHolder target;

  /**
   * Each findRequiredViewAsType call looks up one id under source and casts the view to the given
   * class. The quoted field name goes into the exception thrown when the view is missing or has
   * another type, so a layout that lacks any of these ids fails here instead of later in
   * onBindViewHolder.
   */
  public MyOrderAdapter$MyViewHolder_ViewBinding(MyOrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivOrderZText = Utils.findRequiredViewAsType(source, R.id.iv_order_z_text, "field 'ivOrderZText'", TextView.class);
    target.ivOrderZ = Utils.findRequiredViewAsType(source, R.id.iv_order_z, "field 'ivOrderZ'", LinearLayout.class);
    target.ivOrderJia = Utils.findRequiredViewAsType(source, R.id.iv_order_jia, "field 'ivOrderJia'", TextView.class);
    target.ivOrderQianText = Utils.findRequiredViewAsType(source, R.id.iv_order_qian_text, "field 'ivOrderQianText'", TextView.class);
    target.ivOrderQian = Utils.findRequiredViewAsType(source, R.id.iv_order_qian, "field 'ivOrderQian'", LinearLayout.class);
    target.iv_order_pic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'iv_order_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.again_buy_textview = Utils.findRequiredViewAsType(source, R.id.again_buy_textview, "field 'again_buy_textview'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields are nulled. A repeated unbind therefore
    // throws instead of running again on the same holder.
    MyOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderZText = null;
    target.ivOrderZ = null;
    target.ivOrderJia = null;
    target.ivOrderQianText = null;
    target.ivOrderQian = null;
    target.iv_order_pic = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_status = null;
    target.tv_time = null;
    target.again_buy_textview = null;
  }
}
