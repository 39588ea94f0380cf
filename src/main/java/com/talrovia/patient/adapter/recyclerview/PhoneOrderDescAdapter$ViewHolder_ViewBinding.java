/*
 * Connects the six views of one appointment-detail row to the fields of
 * PhoneOrderDescAdapter.ViewHolder, and later disconnects them. Each view is found by id in source
 * and cast to its field's type. unbind nulls all six fields and may succeed only once; calling it
 * again throws IllegalStateException.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class PhoneOrderDescAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null and checks it to refuse a second call.
   */
  private PhoneOrderDescAdapter.ViewHolder target;

  public PhoneOrderDescAdapter$ViewHolder_ViewBinding(PhoneOrderDescAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, so item_phone_order_desc must contain all six
    // ids.
    target.imgRP = Utils.findRequiredViewAsType(source, R.id.img_RP, "field 'imgRP'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    target.tv_later_insert = Utils.findRequiredViewAsType(source, R.id.tv_later_insert, "field 'tv_later_insert'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneOrderDescAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRP = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.tv_pay_status = null;
    target.tv_later_insert = null;
  }
}
