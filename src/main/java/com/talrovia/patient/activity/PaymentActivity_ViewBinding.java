/*
 * Binds PaymentActivity's view fields to views under a root view and wires five of them (the
 * wallet row, two payment rows, the yhq row and the confirm text) to the activity's onViewClicked.
 * Each clickable view is also kept in a private field of this binding, because unbind removes the
 * listeners after the activity's own fields have been nulled. Plain fields are looked up and cast
 * in one call; clickable views are found once, cast for the field, and then given the listener.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between the constructor and unbind; unbind uses a null here to detect a second call.
   */
  private PaymentActivity target;

  /**
   * Kept only so unbind can remove the listener set on ll_alipay; the other view fields below
   * serve the same purpose for their views.
   */
  private View viewLlAlipay;

  private View viewLlWallet;

  private View viewLlWechatPay;

  private View viewLlYhq;

  private View viewTvConfirmPay;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn before it is stored in its own field.
    View view;
    target.iv_yhq_icon = Utils.findRequiredViewAsType(source, R.id.iv_yhq_icon, "field 'iv_yhq_icon'", ImageView.class);
    target.tv_yhq_name = Utils.findRequiredViewAsType(source, R.id.tv_yhq_name, "field 'tv_yhq_name'", TextView.class);
    target.tv_yhq_content = Utils.findRequiredViewAsType(source, R.id.tv_yhq_content, "field 'tv_yhq_content'", TextView.class);
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.tv_wallet_remain = Utils.findRequiredViewAsType(source, R.id.tv_wallet_remain, "field 'tv_wallet_remain'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_yh_money = Utils.findRequiredViewAsType(source, R.id.tv_yh_money, "field 'tv_yh_money'", TextView.class);
    target.iv_wallet_icon = Utils.findRequiredViewAsType(source, R.id.iv_wallet_icon, "field 'iv_wallet_icon'", ImageView.class);
    // tv_wallet_enough is bound as ImageView, so the layout view with this id must be an
    // ImageView.
    target.tv_wallet_enough = Utils.findRequiredViewAsType(source, R.id.tv_wallet_enough, "field 'tv_wallet_enough'", ImageView.class);
    // viewLine is looked up without a type check and stays a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.line_below_wallet, "field 'viewLine'");
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onViewClicked'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    viewLlAlipay = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Every row calls the same onViewClicked, which must tell the rows apart by the
    // passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'll_wallet' and method 'onViewClicked'");
    target.ll_wallet = Utils.castView(view, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'll_wechat_pay' and method 'onViewClicked'");
    target.ll_wechat_pay = Utils.castView(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
    viewLlWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "field 'll_yhq' and method 'onViewClicked'");
    target.ll_yhq = Utils.castView(view, R.id.ll_yhq, "field 'll_yhq'", LinearLayout.class);
    viewLlYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tv_confirm_pay' and method 'onViewClicked'");
    target.tv_confirm_pay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tv_confirm_pay'", TextView.class);
    viewTvConfirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_yhq_icon = null;
    target.tv_yhq_name = null;
    target.ll_yhq = null;
    target.ll_wallet = null;
    target.ll_wechat_pay = null;
    target.ll_alipay = null;
    target.tv_yhq_content = null;
    target.iv_wallet = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.tv_confirm_pay = null;
    target.tv_wallet_remain = null;
    target.tv_order_name = null;
    target.tv_order_num = null;
    target.tv_price = null;
    target.tv_real_price = null;
    target.tv_yh_money = null;
    target.iv_wallet_icon = null;
    target.tv_wallet_enough = null;
    target.viewLine = null;

    // Listeners are removed through the binding's own view references, since the matching activity
    // fields were nulled just above.
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlWechatPay.setOnClickListener(null);
    viewLlWechatPay = null;
    viewLlYhq.setOnClickListener(null);
    viewLlYhq = null;
    viewTvConfirmPay.setOnClickListener(null);
    viewTvConfirmPay = null;

    // Base cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
