/*
 * Binds the nine view fields of the coupon row holder, three LinearLayouts and six TextViews, to
 * views found by id in an inflated row, and nulls them again on unbind. Each lookup throws if the
 * id is absent or the view there is of another class, and names the field in the message. Unbind
 * works once; a second call throws IllegalStateException because the target was already cleared.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MyCouponsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCouponsAdapter.MyViewHolder target;

  public MyCouponsAdapter$MyViewHolder_ViewBinding(MyCouponsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_discount_type = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'tv_discount_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_coupons_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupons_desc, "field 'tv_coupons_desc'", TextView.class);
    target.tv_discount_left = Utils.findRequiredViewAsType(source, R.id.tv_discount_left, "field 'tv_discount_left'", TextView.class);
    target.tv_discount_right = Utils.findRequiredViewAsType(source, R.id.tv_discount_right, "field 'tv_discount_right'", TextView.class);
    target.tv_price_value = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tv_price_value'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
  }

  /**
   * Reading target into a local before clearing the field lets the fields be nulled on the holder
   * while this binding no longer refers to it.
   */
  @Override
  public void unbind() {
    MyCouponsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.tv_discount_type = null;
    target.tv_date = null;
    target.tv_coupons_desc = null;
    target.tv_discount_left = null;
    target.tv_discount_right = null;
    target.tv_price_value = null;
    target.ll_discount = null;
    target.ll_money = null;
  }
}
