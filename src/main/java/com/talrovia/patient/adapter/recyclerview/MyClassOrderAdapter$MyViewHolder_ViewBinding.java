/*
 * Binds the five view fields of the course order row holder to views found by id, and nulls them
 * on unbind. A lookup throws when an id is missing or when the view found is of another class.
 * Unbind throws IllegalStateException if it is called after the bindings were already cleared.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class MyClassOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyClassOrderAdapter.MyViewHolder target;

  public MyClassOrderAdapter$MyViewHolder_ViewBinding(MyClassOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivOrderQianText = Utils.findRequiredViewAsType(source, R.id.iv_order_qian_text, "field 'ivOrderQianText'", TextView.class);
    target.iv_order_pic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'iv_order_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.pywa_scdd_desc = Utils.findRequiredViewAsType(source, R.id.pywa_scdd_desc, "field 'pywa_scdd_desc'", TextView.class);
  }

  /**
   * Clearing target first means a repeated call hits the null check instead of nulling the fields
   * twice.
   */
  @Override
  public void unbind() {
    MyClassOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderQianText = null;
    target.iv_order_pic = null;
    target.tv_title = null;
    target.tv_time = null;
    target.pywa_scdd_desc = null;
  }
}
