/*
 * Fills the seven view fields of a DoctorServiceAdapter.ViewHolder, two ImageViews and five
 * TextViews, by looking each one up by id in the row view. unbind nulls all seven. Each lookup
 * throws an exception naming the field when its id is missing or its view has another type.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class DoctorServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoctorServiceAdapter.ViewHolder target;

  public DoctorServiceAdapter$ViewHolder_ViewBinding(DoctorServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'iv_service'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_no_schedule = Utils.findRequiredViewAsType(source, R.id.tv_no_schedule, "field 'tv_no_schedule'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first means a repeated unbind throws at the check above instead of
    // running twice.
    this.target = null;

    target.iv_service = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_price = null;
    target.tv_origin_price = null;
    target.iv_vip = null;
    target.tv_no_schedule = null;
  }
}
