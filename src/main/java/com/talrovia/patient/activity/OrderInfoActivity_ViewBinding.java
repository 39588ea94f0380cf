/*
 * Attaches OrderInfoActivity's view fields to views found under a root view and detaches them
 * again. The constructor looks up each id under source, checks that the view is present and of the
 * declared type, and stores it in the activity's field. unbind clears the binding's own target
 * first, nulls the same fields, and then lets the base binding clear what it bound. The binding
 * object must be kept, and unbind called on it at most once.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talrovia.patient.R;

/**
 * Binds the order status, address, product and amount views of OrderInfoActivity. None has a click
 * listener, so unbind only clears the fields.
 */
public class OrderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks a binding that was
   * already cleared.
   */
  private OrderInfoActivity target;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window and
    // the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    // The base binding runs first, so BaseActivity_ViewBinding's views are bound before these.
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent under source or the
    // view is not of the given class, so a layout missing any of these views fails here.
    target.orderInfoStatusImg1 = Utils.findRequiredViewAsType(source, R.id.order_info_status_img1, "field 'orderInfoStatusImg1'", ImageView.class);
    target.orderInfoStatusImg2 = Utils.findRequiredViewAsType(source, R.id.order_info_status_img2, "field 'orderInfoStatusImg2'", ImageView.class);
    target.orderInfoStatusName = Utils.findRequiredViewAsType(source, R.id.order_info_status_name, "field 'orderInfoStatusName'", TextView.class);
    target.orderInfoStatusTel = Utils.findRequiredViewAsType(source, R.id.order_info_status_tel, "field 'orderInfoStatusTel'", TextView.class);
    target.orderInfoStatusAddress = Utils.findRequiredViewAsType(source, R.id.order_info_status_address, "field 'orderInfoStatusAddress'", TextView.class);
    target.orderInfoStatusProductImg = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_img, "field 'orderInfoStatusProductImg'", ImageView.class);
    target.orderInfoStatusProductName = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_name, "field 'orderInfoStatusProductName'", TextView.class);
    target.orderInfoStatusProductNumber = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_number, "field 'orderInfoStatusProductNumber'", TextView.class);
    target.orderInfoStatusProductSpje = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_spje, "field 'orderInfoStatusProductSpje'", TextView.class);
    target.orderInfoStatusProductYf = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_yf, "field 'orderInfoStatusProductYf'", TextView.class);
    target.orderInfoStatusProductSmb = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_smb, "field 'orderInfoStatusProductSmb'", TextView.class);
    // The numbered fields 1 to 3 come in parallel sets (ZText, QianText, Z, Qian and Jia), and
    // each field is bound to its own id.
    target.orderInfoStatusProductZText1 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_z_text1, "field 'orderInfoStatusProductZText1'", TextView.class);
    target.orderInfoStatusProductZText2 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_z_text2, "field 'orderInfoStatusProductZText2'", TextView.class);
    target.orderInfoStatusProductZText3 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_z_text3, "field 'orderInfoStatusProductZText3'", TextView.class);
    target.orderInfoStatusProductQianText1 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_qian_text1, "field 'orderInfoStatusProductQianText1'", TextView.class);
    target.orderInfoStatusProductQianText2 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_qian_text2, "field 'orderInfoStatusProductQianText2'", TextView.class);
    target.orderInfoStatusProductQianText3 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_qian_text3, "field 'orderInfoStatusProductQianText3'", TextView.class);
    // These are bound as LinearLayout, so the layout must declare them as LinearLayout or a
    // subclass.
    target.orderInfoStatusProductZ1 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_z1, "field 'orderInfoStatusProductZ1'", LinearLayout.class);
    target.orderInfoStatusProductZ2 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_z2, "field 'orderInfoStatusProductZ2'", LinearLayout.class);
    target.orderInfoStatusProductZ3 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_z3, "field 'orderInfoStatusProductZ3'", LinearLayout.class);
    target.orderInfoStatusProductQian1 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_qian1, "field 'orderInfoStatusProductQian1'", LinearLayout.class);
    target.orderInfoStatusProductQian2 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_qian2, "field 'orderInfoStatusProductQian2'", LinearLayout.class);
    target.orderInfoStatusProductQian3 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_qian3, "field 'orderInfoStatusProductQian3'", LinearLayout.class);
    target.orderInfoStatusProductJia1 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_jia1, "field 'orderInfoStatusProductJia1'", TextView.class);
    target.orderInfoStatusProductJia2 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_jia2, "field 'orderInfoStatusProductJia2'", TextView.class);
    target.orderInfoStatusProductJia3 = Utils.findRequiredViewAsType(source, R.id.order_info_status_product_jia3, "field 'orderInfoStatusProductJia3'", TextView.class);
    target.orderAdressShow = Utils.findRequiredViewAsType(source, R.id.order_adress_show, "field 'orderAdressShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing views, so a second unbind
    // throws instead of running twice.
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, and activity code that reads
    // these fields afterwards gets null.
    target.orderInfoStatusImg1 = null;
    target.orderInfoStatusImg2 = null;
    target.orderInfoStatusName = null;
    target.orderInfoStatusTel = null;
    target.orderInfoStatusAddress = null;
    target.orderInfoStatusProductImg = null;
    target.orderInfoStatusProductName = null;
    target.orderInfoStatusProductNumber = null;
    target.orderInfoStatusProductSpje = null;
    target.orderInfoStatusProductYf = null;
    target.orderInfoStatusProductSmb = null;
    target.orderInfoStatusProductZText1 = null;
    target.orderInfoStatusProductZText2 = null;
    target.orderInfoStatusProductZText3 = null;
    target.orderInfoStatusProductQianText1 = null;
    target.orderInfoStatusProductQianText2 = null;
    target.orderInfoStatusProductQianText3 = null;
    target.orderInfoStatusProductZ1 = null;
    target.orderInfoStatusProductZ2 = null;
    target.orderInfoStatusProductZ3 = null;
    target.orderInfoStatusProductQian1 = null;
    target.orderInfoStatusProductQian2 = null;
    target.orderInfoStatusProductQian3 = null;
    target.orderInfoStatusProductJia1 = null;
    target.orderInfoStatusProductJia2 = null;
    target.orderInfoStatusProductJia3 = null;
    target.orderAdressShow = null;


    // Base cleanup runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
