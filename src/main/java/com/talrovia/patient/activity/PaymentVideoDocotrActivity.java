/*
 * Runs the payment step for a paid order: it asks the server to price the order, lets the user
 * pick wallet, WeChat or Alipay, sends the chosen way, then routes to the screen that fits the
 * order type. initView reads the launch extras, and initData posts them to the payment endpoint;
 * it runs again whenever the phone number, coupon or wallet balance may have changed. The server's
 * reply fills the views and sets orderdata, which confirmPayment later sends back with
 * paymentType. Success comes either from the in-app dialog for free and wallet payments, or from
 * an EventBus event, and both lead to onPayMentSuccess.
 */
package com.talrovia.patient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.MVP.activity.RechargeWebViewActivity;
import com.talrovia.patient.MVP.activity.SignUpResultActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.videodoctor.VideoDoctorActivity;
import com.talrovia.patient.activity.videodoctor.Video_Doctor_Order_Finish_Activity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.OrderData;
import com.talrovia.patient.model.OrderInfo;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.model.PaymentWallet;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.utils.payUtils.Alipay;
import com.talrovia.patient.utils.payUtils.WeiXinPay;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频医生手机 电话 购买
 * View "支付"
 **/

public class PaymentVideoDocotrActivity extends BaseActivity {

  @BindView(R.id.tv_pay_method)
  TextView tvPayMethod;
  @BindView(R.id.tv_wallet_remain)
  TextView tv_wallet_remain;
  @BindView(R.id.tv_wallet_enough)
  ImageView tv_wallet_enough;
  @BindView(R.id.iv_wallet_icon)
  ImageView ivWalletIcon;
  @BindView(R.id.tv_order_name)
  TextView tv_order_name;
  @BindView(R.id.tv_order_num)
  TextView tv_order_num;
  @BindView(R.id.tv_price)
  TextView tv_price;
  @BindView(R.id.tv_real_price)
  TextView tv_real_price;
  @BindView(R.id.iv_alipay)
  ImageView iv_alipay;
  @BindView(R.id.iv_wechat)
  ImageView iv_wechat;
  @BindView(R.id.iv_wallet)
  ImageView iv_wallet;
  @BindView(R.id.iv_yhq_icon)
  ImageView iv_yhq_icon;
  @BindView(R.id.ll_wallet)
  LinearLayout ll_wallet;
  @BindView(R.id.ll_order_info)
  LinearLayout llOrderInfo;
  @BindView(R.id.ll_pay_method)
  LinearLayout llPayMethod;
  @BindView(R.id.tv_order_detail)
  TextView tvOrderDetail;
  @BindView(R.id.ll_alipay)
  LinearLayout ll_alipay;
  @BindView(R.id.ll_wechat_pay)
  LinearLayout ll_wechat_pay;
  @BindView(R.id.ll_yhq)
  LinearLayout ll_yhq;
  @BindView(R.id.tv_yh_money)
  TextView tv_yh_money;
  @BindView(R.id.tv_yhq_content)
  TextView tv_yhq_content;
  @BindView(R.id.tv_yhq_name)
  TextView tv_yhq_name;
  @BindView(R.id.tv_confirm_pay)
  TextView tv_confirm_pay;
  @BindView(R.id.doctor_layout)
  LinearLayout doctorLayout;
  @BindView(R.id.tv_doctor_name)
  TextView doctorName;
  @BindView(R.id.phone_et)
  EditText phoneEt;
  @BindView(R.id.phone_rl)
  RelativeLayout phoneRl;
  @BindView(R.id.line_below_wallet)
  View viewLine;
  @BindView(R.id.way_lin)
  LinearLayout wayLin;
  @BindView(R.id.own_iv)
  ImageView ownIv;
  @BindView(R.id.give_iv)
  ImageView giveIv;

  //选定的支付方式
  private String paymentType = "free";
  // 钱包是否可用
  private boolean isWalletEnable = false;
  //是否是 钱包充值
  private boolean isReCharge = false;
  /**
   * Order details from the last successful payment response. The finish screens read its name, id
   * and doctor name.
   */
  private OrderInfo orderInfo;
  private PaymentData paymentData;
  //用来提交获得的响应的数据
  private String data;
  /**
   * Server-issued order token taken from each successful payment response. It is sent unchanged as
   * "orderdata" to the pay endpoint.
   */
  private String orderdata;
  /**
   * Copied from paymentData.getPayType(). It selects the branch in onPayMentSuccess.
   */
  private String ORDER_TYPE;
  private String type;
  //调用notifyDataSetChanged 的位置
  private int currentitem;
  //当前界面 用户输入的手机号
  private String phone;
  //修改 关于优惠券 获取 extra之前
  private boolean isFirst = false;
  //自己  赠送    切换状态
  private boolean isGive = false;

  @Override
  protected int getContentLayoutRes() {
    return R.layout.activity_payment;
  }

  @Override
  protected void initHttpData() {

  }

  /**
   * Extra JSON actually sent to the server. When a phone number was typed it holds that number, so
   * it can differ from paymentData.getExtra().
   */
  private String extra;
  private String doctorid;

  @Override
  protected void initView() {

    // A phone-service launch marks itself by the presence of the ACTION_ATTACH_DATA extra,
    // whatever its value. In that case the own/give chooser is shown with "own" preselected, which
    // matches isGive starting false.
    setMyTitle("选择支付方式");

    //点击电话  立即咨询 跳转支付页面
    if (getIntent().hasExtra(Intent.ACTION_ATTACH_DATA)) {
      wayLin.setVisibility(View.VISIBLE);
      ownIv.setImageResource(R.drawable.payment_selected);
    }

    // Every later request and branch reads paymentData, so the caller has to supply it under this
    // key.
    paymentData = getIntent().getParcelableExtra("paymentData");
    System.out.println(
        "--amount:" + paymentData.getAmount() + "--favour:" + paymentData.getFavour()
            + "--buytype1:" + paymentData.getBuytype1() + "--buytype2:" + paymentData.getBuytype2()
            + "--couponid:" + paymentData.getCouponid() + "--extra:" + paymentData.getExtra());
    ORDER_TYPE = paymentData.getPayType();
    type = getIntent().getStringExtra("type");
    doctorid = getIntent().getStringExtra("doctorid");
    currentitem = getIntent().getIntExtra("currentitem", 0);

    // Stays disabled until setPaymentType runs or the server reports a free order.
    tv_confirm_pay.setEnabled(false);

    doctorLayout.setVisibility(View.GONE);
    initData();
  }

  //第一次 进入页面 和 支付完成后 调用
  private void initData() {
    // The number is read from the field on every call, so a reload after editing sends the current
    // value.
    phone = phoneEt.getText().toString();
    if (!TextUtils.isEmpty(phoneEt.getText().toString())) {
      Map<String, String> maps = new HashMap<>();
      maps.put("phone", phone);
      // Every "}" in the extra gets the phone pair put in front of it, and the number goes in
      // unquoted. For example, {"doctorid":"7"} with 13800000000 typed becomes
      // {"doctorid":"7","phone":13800000000}.
      extra = paymentData.getExtra().replace("}", ",\"phone\":" + phone + "}");
    } else {
      extra = paymentData.getExtra();
    }
    HttpUtils httpUtils = new HttpUtils(this);
    Map<String, String> map = new HashMap<>();
    // The server gets the bare number, so "99元" is sent as "99".
    map.put("amount", paymentData.getAmount().replace("元", ""));
    map.put("favour", paymentData.getFavour());
    map.put("buytype1", paymentData.getBuytype1());
    map.put("buytype2", paymentData.getBuytype2());
    map.put("couponid", paymentData.getCouponid());
    map.put("extra", extra);
    httpUtils.setFastParseJsonType(1, OrderData.class);
    // The reply is parsed into OrderData (the setFastParseJsonType call above). Every view below
    // is updated only when the status string is "200", and a failed request leaves the screen
    // unchanged.
    httpUtils.request("https://www.health-app.example:8080/patient/Vip/payment", map, new Callback<OrderData>() {
      @Override
      public void onStart(int what) {

      }

      @Override
      public void onSucceed(String msg, String s, OrderData result) {
        Logger.i(result.toString());
        if (s.equals("200")) {
          orderInfo = result.getOrderinfo();
          String ordername = orderInfo.getOrdername();
          if (!TextUtils.isEmpty(ordername)) {
            tv_order_name.setText(ordername);
          }
          String order = orderInfo.getOrderid();
          if (!TextUtils.isEmpty(order)) {
            tv_order_num.setText(order);
          }
          String amount = orderInfo.getAmount();
          if (!TextUtils.isEmpty(amount)) {
            tv_price.setText(amount);
          }
          if (!TextUtils.isEmpty(orderInfo.getDoctorname())) {
            doctorName.setText(orderInfo.getDoctorname());
            doctorLayout.setVisibility(View.VISIBLE);
          }
          String pocket = orderInfo.getPocket();
          if (!TextUtils.isEmpty(pocket)) {
            // The exact string "¥ 0" marks a free order. All three pay rows are disabled and
            // cleared, and the confirm button is enabled with paymentType "free", so no way needs
            // to be picked.
            if ("¥ 0".equals(pocket)) {
              tv_real_price.setText("此单免费");
              ll_wallet.setEnabled(false);
              ll_wechat_pay.setEnabled(false);
              ll_alipay.setEnabled(false);
              tv_confirm_pay.setEnabled(true);
              iv_wallet.setImageResource(R.drawable.unselect_payment);
              iv_wechat.setImageResource(R.drawable.unselect_payment);
              iv_alipay.setImageResource(R.drawable.unselect_payment);
              paymentType = "free";
            } else {
              tv_real_price.setText(pocket);
              ll_wallet.setEnabled(true);
              ll_wechat_pay.setEnabled(true);
              ll_alipay.setEnabled(true);
            }
          }
          String coupon = orderInfo.getFavour();
          if (!TextUtils.isEmpty(coupon)) {
            tv_yh_money.setText("－" + coupon);
          }
          String content = orderInfo.getCoupon();
          if (!TextUtils.isEmpty(content)) {
            tv_yhq_content.setText(content);
          }
          PaymentWallet wallet = result.getWallet();
          // The isshow flag "Y" shows the wallet row and its divider. Any other value hides both.
          if (CommentUtil.isEquals(wallet.getIsshow(), "Y")) {
            ll_wallet.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
          } else {
            ll_wallet.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
          }
          balance = wallet.getBalance();
          if (!TextUtils.isEmpty(balance)) {
            tv_wallet_remain.setText("(剩余: " + balance + ")");
          }
          // An enabled flag of "N" swaps the select icon for the not-enough image. Any other value
          // shows the icon, and the wallet stays unusable only when the order is free.
          if ("N".equals(wallet.getEnabled())) {
            tv_wallet_enough.setVisibility(View.VISIBLE);
            iv_wallet.setVisibility(View.GONE);
            isWalletEnable = false;
          } else {
            tv_wallet_enough.setVisibility(View.GONE);
            iv_wallet.setVisibility(View.VISIBLE);
            isWalletEnable = !"¥ 0".equals(pocket);
          }
          // Every successful response takes the server value for orderdata.
          orderdata = orderInfo.getOrderdata();
        }
      }

      @Override
      public void onFailed(int what, Response<String> response) {

      }

      @Override
      public void onFinish(int what) {

      }
    });
  }

  @OnClick({
      R.id.tv_confirm_pay, R.id.ll_wallet, R.id.ll_wechat_pay, R.id.ll_alipay, R.id.ll_yhq,
      R.id.phone_et, R.id.give_iv, R.id.own_iv
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {

      // Picking "own" hides the recipient phone row and picking "give" shows it. isGive is later
      // passed to the finish screen.
      case R.id.own_iv: //自己
        setOwnGiveType(true, false);
        phoneRl.setVisibility(View.GONE);
        break;
      case R.id.give_iv: //赠送
        setOwnGiveType(false, true);
        phoneRl.setVisibility(View.VISIBLE);
        break;
      //钱包支付
      case R.id.ll_wallet:
        //判断 支付余额是否足够
        if (isWalletEnable) {
          setPaymentType(true, false, false);
        } else {
          //充值界面
          Intent intent = new Intent(PaymentVideoDocotrActivity.this, RechargeWebViewActivity.class);
          intent.putExtra("title", "");
          // The current user's id goes into the recharge page query string.
          intent.putExtra("url", "https://www.health-app.example:8080/patient/VipPrivilege/wallet?userid="
              + App.getUserData().getUserid());
          startActivity(intent);
          isReCharge = true;
        }
        break;
      // 支付宝支付
      case R.id.ll_alipay:
        setPaymentType(false, false, true);
        break;
      // 微信支付
      case R.id.ll_wechat_pay:
        setPaymentType(false, true, false);
        break;
      // 优惠券
      case R.id.ll_yhq:
        Intent intent = new Intent(this, MyCouponsListActivity.class);
        intent.putExtra("bustype1", paymentData.getBuytype1());
        intent.putExtra("bustype2", paymentData.getBuytype2());
        startActivity(intent);
        break;
      case R.id.tv_confirm_pay:

        // Sends the orderdata from the most recent successful reload together with the currently
        // selected way.
        confirmPayment(orderdata, paymentType);
        break;
      // Tapping the phone field triggers a reload with the typed number, and only when the field
      // is not empty.
      case R.id.phone_et:
        phone = phoneEt.getText().toString();
        isFirst = true;
        if (!TextUtils.isEmpty(phoneEt.getText().toString())) {
          initData();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The parameter hides the field of the same name, so the assignment uses this.isGive.
   */
  private void setOwnGiveType(boolean isOwn,boolean isGive ){
    ownIv.setImageResource(isOwn ?
        R.drawable.payment_selected : R.drawable.unselect_payment);
    giveIv.setImageResource(isGive ?
        R.drawable.payment_selected : R.drawable.unselect_payment);
    this.isGive=isGive;
  }

  // 设置付款方式的Ui显示
  private void setPaymentType(boolean wallet, boolean wechat, boolean alipay) {
    tv_confirm_pay.setEnabled(true);
    iv_wallet.setImageResource(wallet ?
        R.drawable.payment_selected : R.drawable.unselect_payment);
    iv_wechat.setImageResource(wechat ?
        R.drawable.payment_selected : R.drawable.unselect_payment);
    iv_alipay.setImageResource(alipay ?
        R.drawable.payment_selected : R.drawable.unselect_payment);
    // 选中项，用来提交数据
    if (wallet) {
      paymentType = "wallet";
      setYhqUi(true);
    } else if (wechat) {
      paymentType = "wxpay";
      setYhqUi(true);
    } else if (alipay) {
      paymentType = "alipay";
      setYhqUi(true);
    }
  }

  // 设置优惠券的显示Ui
  private void setYhqUi(boolean enable) {
    if (enable) {
      tv_yhq_name.setTextColor(Color.parseColor("#555555"));
      tv_yhq_content.setTextColor(Color.parseColor("#555555"));
      iv_yhq_icon.setImageResource(R.drawable.open_jiantou_black);
    } else {
      paymentData.setCouponid("0");
      tv_yhq_name.setTextColor(Color.parseColor("#999999"));
      tv_yhq_content.setTextColor(Color.parseColor("#999999"));
      iv_yhq_icon.setImageResource(R.drawable.coupon_lock);
    }
    // Changing the coupon state reloads the order when a phone number is present, so a way
    // selection can fire a new payment request.
    if (!TextUtils.isEmpty(phoneEt.getText().toString())) {
      initData();
    }
    // The coupon row's enabled state is set last, after any reload has been started.
    ll_yhq.setEnabled(enable);
  }

  // 提交最终的状态
  private void confirmPayment(String orderData, String payway) {
    // initData is asynchronous, and the request below already holds the orderData passed in, so it
    // does not wait for this reload.
    if (!TextUtils.isEmpty(phoneEt.getText().toString())) {
      initData();
    }

    HttpUtils httpUtils = new HttpUtils(this);
    Map<String, String> map = new HashMap<>();
    map.put("orderdata", orderData);
    map.put("payway", payway);
    httpUtils.request("https://www.health-app.example:8080/patient/Vip/pay", map,
        new Callback<String>() {
          @Override
          public void onStart(int what) {

          }

          @Override
          public void onSucceed(String msg, String s, String result) {
            if (s.equals("200")) {
              final String paydata = JsonUtils.getSinglePara(result, "paydata");
              // busdata is kept in the data field, and several onPayMentSuccess branches pass it
              // on as an order or business id.
              data = JsonUtils.getSinglePara(result, "busdata");
              switch (payway) {
                case "free":
                case "wallet":
                  // The dialog's only button runs onPayMentSuccess, so for free and wallet
                  // payments the routing waits for the user to tap "完成".
                  final AlertDialog dialog = new AlertDialog(PaymentVideoDocotrActivity.this, 0)
                      .builder().setMsg("支付成功")
                      .setNegativeButton("完成", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          onPayMentSuccess();
                        }
                      });
                  // Touching outside does not dismiss the dialog, and the key listener below
                  // consumes the first back press (repeat count 0), so the user has to use the
                  // button.
                  dialog.setCanceledOnTouchOutside(false);
                  dialog.show();
                  //电话服务 支付成功后 -- ui 展示
                  if(getIntent().hasExtra(Intent.ACTION_ATTACH_DATA)){
                    Intent intent = new Intent(PaymentVideoDocotrActivity.this, Video_Doctor_Order_Finish_Activity.class);
                    // phone is assigned in initData, so at this point it holds the field text from
                    // the last reload.
                    if(!phone.isEmpty()){
                      intent.putExtra("phone",phone);
                    }
                    intent.putExtra("orderTitle", orderInfo.getOrdername());
                    intent.putExtra("orderId", orderInfo.getOrderid());
                    intent.putExtra("doctorid",doctorid);
                    intent.putExtra("isGive",isGive);
                    intent.putExtra("paymentData",paymentData);
                    startActivity(intent);
                  }
                  dialog.setOnkeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                      if (keyCode == KeyEvent.KEYCODE_BACK &&
                          event.getRepeatCount() == 0) {
                        return true;
                      }
                      return false;
                    }
                  });
                  break;
                case "wxpay":
                  // Only paydata is handed over. This method does not handle the outcome, and
                  // paySuccessed reacts to "on_payment_successed" events.
                  new WeiXinPay(PaymentVideoDocotrActivity.this).WeixinPay(paydata);
                  break;
                case "alipay":
                  new Alipay(PaymentVideoDocotrActivity.this).aliPay(paydata);
                  break;
                default:
                  break;
              }
            }
          }

          @Override
          public void onFailed(int what, Response<String> response) {

          }

          @Override
          public void onFinish(int what) {

          }
        });
  }

  /**
   * EventBus
   *
   * @param model
   */
  @Subscribe(threadMode = ThreadMode.MainThread)
  public void paySuccessed(EventBusModel model) {
    String code = model.getCode();
    if ("on_payment_successed".equals(code)) {

      if (isReCharge) {
        initData();
        isReCharge = false;
      } else {
        onPayMentSuccess();
      }
    }  else if ("WalletInMoneyActivity_finish".equals(code)) {
      // The wallet screen closing clears the recharge flag, so the next success event is treated
      // as a payment again.
      isReCharge = false;
    }
  }

  /**
   * 使用了  优惠券
   *
   * @param model
   */
  @Subscribe(threadMode = ThreadMode.MainThread)
  public void usedCouponslist(EventBusModel model) {
    String code = model.getCode();
    if ("coupons_list".equals(code)) {
      String couponid = (String) model.getObject();
      paymentData.setCouponid(couponid);
      initData();
    }else if ("startPrivateChat_pay_finish".equals(code)) {
      removeActivity(this);
    }
  }

  /**
   * 支付成功
   */
  private void onPayMentSuccess() {

    // The branch comes from the payType in the launch data. Each case notifies other screens
    // through EventBus and/or opens a follow-up screen, then removes this activity. An unknown
    // type does nothing and leaves the screen open.
    switch (ORDER_TYPE) {
      case "buyactivity": //活动
        EventBus.getDefault().post(new EventBusModel("finish_buy_activity", currentitem));
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "buyshaky":
        // Blocks the main thread for 500 ms before opening the sign-up result page, which receives
        // busdata as its order id.
        SystemClock.sleep(500);
        Intent intent = new Intent(PaymentVideoDocotrActivity.this, SignUpResultActivity.class);
        intent.putExtra("orderId", data);
        intent.putExtra("isShow", true);
        intent.putExtra("title", "报名成功");
        startActivity(intent);
        removeActivity(this);
        break;
      case "buyvideo"://购买视频
        EventBus.getDefault().post(new EventBusModel("finish_buy_video", ""));
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "buymusic"://购买音乐
        EventBus.getDefault().post(new EventBusModel("buy_music_finish", currentitem));
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "tw_ask"://购买图文
        String title = "";
        // This local extra hides the field and reads the launch JSON without any phone pair. If
        // "doctorname" cannot be read, the title stays empty and the jump still happens.
        String extra = paymentData.getExtra();
        try {
          JSONObject jsonObject = new JSONObject(extra);
          title = jsonObject.getString("doctorname");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        Intent intent1 = new Intent();
        intent1.setClass(PaymentVideoDocotrActivity.this, JumpActivity.class);
        intent1.putExtra("targetId", data);
        intent1.putExtra("title", title);
        startActivity(intent1);
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "buytvideo":
        EventBus.getDefault().post(new EventBusModel("update_Evaluated", ""));
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "buything":
        EventBus.getDefault().post(new EventBusModel("finish_buy_thing", ""));
        startActivity(MyOrderActivity.class);
        removeActivity(this);
        break;
      case "buyprofessor":
        EventBus.getDefault().post(new EventBusModel("finish_buy_professor", ""));
        removeActivity(this);
        break;
      case "buycomment":
        EventBus.getDefault().post(new EventBusModel("finish_login_community", ""));
        removeActivity(this);
        break;
      // Posts five refresh or finish events in a row, two of them carrying currentitem, and then
      // closes.
      case "kfb":
        EventBus.getDefault().post(new EventBusModel("buy_vip_gift_activity", ""));
        EventBus.getDefault().post(new EventBusModel("buy_vip_activity", currentitem));
        EventBus.getDefault().post(new EventBusModel("my_service_refresh", ""));
        EventBus.getDefault().post(new EventBusModel("buy_music_finish", ""));
        EventBus.getDefault().post(new EventBusModel("update_Evaluated", currentitem));

        removeActivity(this);
        break;
      case "buytvideodoctor": //电话
        Intent intent4 = new Intent(PaymentVideoDocotrActivity.this, VideoDoctorActivity.class);
        intent4.putExtra("result_value", "success");
        startActivity(intent4);
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "buytvideozjktservice": //专家课堂
        Intent intent3 = new Intent(PaymentVideoDocotrActivity.this, ZJKTActivity.class);
        intent3.putExtra(Intent.EXTRA_COMPONENT_NAME, "1");
        startActivity(intent3);
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "buytvideodoctorservice": //支付结果
        // Hands the order name, id, doctor name and launch data to the finish screen, so it relies
        // on orderInfo set by an earlier successful reload.
        Intent intent2 = new Intent(PaymentVideoDocotrActivity.this, Video_Doctor_Order_Finish_Activity.class);
        intent2.putExtra("orderTitle", orderInfo.getOrdername());
        intent2.putExtra("orderId", orderInfo.getOrderid());
        intent2.putExtra("doctorName", orderInfo.getDoctorname());
        intent2.putExtra("paymentData",paymentData);
        intent2.putExtra(Intent.EXTRA_COMPONENT_NAME, "1");
        startActivity(intent2);
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "now_call_ask":  //立即通话
        Intent intent5 = new Intent(PaymentVideoDocotrActivity.this, NowCallWaitActivity.class);
        intent5.putExtra("busid", data);
        intent5.putExtra("type", type);
        startActivity(intent5);
        removeActivity(PaymentVideoDocotrActivity.this);
        // The finish event is posted after this screen has been removed.
        EventBus.getDefault().post(new EventBusModel("finish_now_call", ""));
        break;
      case "visit_ask": //面对面问诊
        EventBus.getDefault().post(new EventBusModel("finish_faceTOface_call", ""));
        Intent intent6 = new Intent(PaymentVideoDocotrActivity.this, VisitOrderDescActivity.class);
        intent6.putExtra("busid", data);
        startActivity(intent6);
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      case "phone_ask": //电话问诊视频医生
        EventBus.getDefault().post(new EventBusModel("finish_ask", ""));
        Intent intent7 = new Intent(PaymentVideoDocotrActivity.this, PhoneOrderDescActivity.class);
        intent7.putExtra("busid", data);
        startActivity(intent7);
        removeActivity(PaymentVideoDocotrActivity.this);
        break;
      default:
        break;
    }
  }

  /**
   * Holds the wallet balance text from the last reload. initData sets it at the same time as the
   * "剩余" label.
   */
  private String balance;

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
