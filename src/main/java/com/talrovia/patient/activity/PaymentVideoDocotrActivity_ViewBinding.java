/*
 * Binds PaymentVideoDocotrActivity's views under a root view and routes clicks on eight of them to
 * the activity's single onViewClicked(View). The eight are the confirm text, the wallet row, two
 * payment rows, the yhq row, the phone_et text field, and the give_iv and own_iv images.
 * Non-clickable views are looked up with a type check and stored straight into the activity's
 * fields. For each clickable view the binding also keeps its own reference, which unbind uses to
 * detach the listener after the activity's fields are nulled. unbind may run only once; a second
 * call throws.
 */
package com.talrovia.patient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovia.patient.R;

public class PaymentVideoDocotrActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between the constructor and unbind; unbind reads it to detect a second call.
   */
  private PaymentVideoDocotrActivity target;

  /**
   * Binding-owned copies of the eight clickable views, kept only for removing their listeners in
   * unbind.
   */
  private View viewTvConfirmPay;

  private View viewLlWallet;

  private View viewLlWechatPay;

  private View viewLlAlipay;

  private View viewLlYhq;

  private View viewPhoneEt;

  private View viewGiveIv;

  private View viewOwnIv;

  public PaymentVideoDocotrActivity_ViewBinding(PaymentVideoDocotrActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentVideoDocotrActivity_ViewBinding(final PaymentVideoDocotrActivity target, View source) {
    // The base binding binds its own views before any of these.
    super(target, source);

    this.target = target;

    View view;
    // Field names mix styles, such as tvPayMethod and tv_wallet_remain. Each lookup uses the id
    // shown, not the field name, so renaming a field does not change which view it gets.
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tv_wallet_remain = Utils.findRequiredViewAsType(source, R.id.tv_wallet_remain, "field 'tv_wallet_remain'", TextView.class);
    // tv_wallet_enough and ivWalletIcon are both ImageView; the lookup throws if the layout's view
    // has another class.
    target.tv_wallet_enough = Utils.findRequiredViewAsType(source, R.id.tv_wallet_enough, "field 'tv_wallet_enough'", ImageView.class);
    target.ivWalletIcon = Utils.findRequiredViewAsType(source, R.id.iv_wallet_icon, "field 'ivWalletIcon'", ImageView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.iv_yhq_icon = Utils.findRequiredViewAsType(source, R.id.iv_yhq_icon, "field 'iv_yhq_icon'", ImageView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tv_yh_money = Utils.findRequiredViewAsType(source, R.id.tv_yh_money, "field 'tv_yh_money'", TextView.class);
    target.tv_yhq_content = Utils.findRequiredViewAsType(source, R.id.tv_yhq_content, "field 'tv_yhq_content'", TextView.class);
    target.tv_yhq_name = Utils.findRequiredViewAsType(source, R.id.tv_yhq_name, "field 'tv_yhq_name'", TextView.class);
    // doctorLayout, doctorName, phoneRl and wayLin are bound like the others; a layout without any
    // of these ids fails at this call.
    target.doctorLayout = Utils.findRequiredViewAsType(source, R.id.doctor_layout, "field 'doctorLayout'", LinearLayout.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'doctorName'", TextView.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    // Looked up without a cast, so viewLine is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.line_below_wallet, "field 'viewLine'");
    target.wayLin = Utils.findRequiredViewAsType(source, R.id.way_lin, "field 'wayLin'", LinearLayout.class);
    // Confirm pay is the first clickable view; like the others, its click is delivered to
    // onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tv_confirm_pay' and method 'onViewClicked'");
    target.tv_confirm_pay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tv_confirm_pay'", TextView.class);
    viewTvConfirmPay = view;
    // Repeat clicks are collapsed by DebouncingOnClickListener before reaching the shared handler.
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
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onViewClicked'");
    target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    viewLlAlipay = view;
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
    // phone_et is an EditText that also has a click listener, so taps on the field reach
    // onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.phone_et, "field 'phoneEt' and method 'onViewClicked'");
    target.phoneEt = Utils.castView(view, R.id.phone_et, "field 'phoneEt'", EditText.class);
    viewPhoneEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // give_iv and own_iv have their own ids but share the same handler, so onViewClicked must
    // distinguish them by id.
    view = Utils.findRequiredView(source, R.id.give_iv, "field 'giveIv' and method 'onViewClicked'");
    target.giveIv = Utils.castView(view, R.id.give_iv, "field 'giveIv'", ImageView.class);
    viewGiveIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_iv, "field 'ownIv' and method 'onViewClicked'");
    target.ownIv = Utils.castView(view, R.id.own_iv, "field 'ownIv'", ImageView.class);
    viewOwnIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentVideoDocotrActivity target = this.target;
    // Copying and nulling target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, clickable ones included, so the activity holds no
    // view after unbind.
    target.tvPayMethod = null;
    target.tv_wallet_remain = null;
    target.tv_wallet_enough = null;
    target.ivWalletIcon = null;
    target.tv_order_name = null;
    target.tv_order_num = null;
    target.tv_price = null;
    target.tv_real_price = null;
    target.iv_alipay = null;
    target.iv_wechat = null;
    target.iv_wallet = null;
    target.iv_yhq_icon = null;
    target.ll_wallet = null;
    target.llOrderInfo = null;
    target.llPayMethod = null;
    target.tvOrderDetail = null;
    target.ll_alipay = null;
    target.ll_wechat_pay = null;
    target.ll_yhq = null;
    target.tv_yh_money = null;
    target.tv_yhq_content = null;
    target.tv_yhq_name = null;
    target.tv_confirm_pay = null;
    target.doctorLayout = null;
    target.doctorName = null;
    target.phoneEt = null;
    target.phoneRl = null;
    target.viewLine = null;
    target.wayLin = null;
    target.ownIv = null;
    target.giveIv = null;

    // Listeners are cleared through the binding's references, in the order they were set.
    viewTvConfirmPay.setOnClickListener(null);
    viewTvConfirmPay = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlWechatPay.setOnClickListener(null);
    viewLlWechatPay = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlYhq.setOnClickListener(null);
    viewLlYhq = null;
    viewPhoneEt.setOnClickListener(null);
    viewPhoneEt = null;
    viewGiveIv.setOnClickListener(null);
    viewGiveIv = null;
    viewOwnIv.setOnClickListener(null);
    viewOwnIv = null;

    // Base cleanup runs last, after this class's fields and listeners are released.
    super.unbind();
  }
}
