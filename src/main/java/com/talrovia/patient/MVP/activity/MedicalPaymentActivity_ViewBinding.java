/*
 * Binds MedicalPaymentActivity's nine view fields and routes clicks on the WeChat row, the Alipay
 * row and the confirm button to the activity's onClick. The constructor finds each required view
 * under the given root, and it keeps the three clickable views in private fields. unbind uses
 * those fields to detach the listeners after nulling the activity's fields, then defers to the
 * base unbind. A second unbind throws.
 */
package com.talrovia.patient.MVP.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity_ViewBinding;

public class MedicalPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  private MedicalPaymentActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners from the same views.
   */
  private View view7f0907a6;

  private View view7f0906e0;

  private View view7f090177;

  public MedicalPaymentActivity_ViewBinding(MedicalPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalPaymentActivity_ViewBinding(final MedicalPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rcyOrder'", RecyclerView.class);
    target.ivWePay = Utils.findRequiredViewAsType(source, R.id.iv_we_pay, "field 'ivWePay'", ImageView.class);
    // This lookup serves both the llWechatPay field and the click target; castView then checks
    // that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onClick'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view7f0906e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The confirm button has no field on the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_confirm, "method 'onClick'");
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalPaymentActivity target = this.target;
    // Calling unbind after the bindings are cleared throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyOrder = null;
    target.ivWePay = null;
    target.llWechatPay = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.tv_real_price = null;
    target.tv_order_num = null;
    target.tv_order_name = null;
    target.tv_price = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;
    view7f0906e0.setOnClickListener(null);
    view7f0906e0 = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;

    super.unbind();
  }
}
