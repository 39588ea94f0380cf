/*
 * Lets the user choose how to pay for an order and then submits the payment. initView reads a
 * PaymentData from the intent, and initData posts its fields to the payment endpoint; the
 * OrderData reply fills the order name, number, prices, coupon text and wallet row, and stores the
 * sub-order id in orderdata. A reply price of "¥ 0" marks the order as free. Taps on the wallet,
 * WeChat and Alipay rows go through setPaymentType, which records paymentType and runs initData
 * again, and the confirm button sends orderdata with paymentType to the pay endpoint. Wallet and
 * free orders finish at once behind a dialog, the other two finish when an on_payment_successed
 * event arrives, and onPayMentSuccess then routes by the order's pay type.
 */
package com.talrovia.patient.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.PhoneOrderDescActivity;
import com.talrovia.patient.MVP.activity.RechargeWebViewActivity;
import com.talrovia.patient.R;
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
 * Screen state is split between the bound views and a few flags: paymentType says which method
 * confirm will send, isWalletEnable decides whether the wallet row selects or recharges, and
 * isReCharge tells the shared success event apart.
 */
public class PaymentActivity extends BaseActivity {

    @BindView(R.id.iv_yhq_icon)
    ImageView iv_yhq_icon;
    @BindView(R.id.tv_yhq_name)
    TextView tv_yhq_name;
    @BindView(R.id.ll_yhq)
    LinearLayout ll_yhq;
    @BindView(R.id.ll_wallet)
    LinearLayout ll_wallet;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.tv_yhq_content)
    TextView tv_yhq_content;
    @BindView(R.id.iv_wallet)
    ImageView iv_wallet;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.tv_confirm_pay)
    TextView tv_confirm_pay;
    @BindView(R.id.tv_wallet_remain)
    TextView tv_wallet_remain;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_yh_money)
    TextView tv_yh_money;

    /**
     * Starts as "free", so a confirm before any method is chosen sends "free". initData enables
     * confirm for this value only when the server price is "¥ 0"; otherwise confirm stays disabled
     * until setPaymentType replaces it with "wallet", "wxpay" or "alipay".
     */
    private String paymentType = "free";
    /**
     * Read from the intent in initView and reused for every initData request. setYhqUi and
     * usedCouponslist change its coupon id in place, so later requests send the new value.
     */
    private PaymentData paymentData;

    /**
     * Filled only by a 200 reply in initData and sent unchanged by confirmPayment. It stays null
     * until that first reply arrives.
     */
    private String orderdata;//订单号
    private String balance;//账户余额
    /**
     * Holds the busdata string from the pay reply. onPayMentSuccess passes it on as busid or
     * targetId to the next screen.
     */
    private String data;
    /**
     * Holds the intent's "type" extra. onPayMentSuccess forwards it only in the now_call_ask case;
     * the int named type inside confirmPayment shadows it and does not change it.
     */
    private String type;
    private String ORDER_TYPE;
    /**
     * Defaults to 0 when the intent has no "currentitem". It is passed as the payload of several
     * events posted after payment.
     */
    private int currentitem;
    @BindView(R.id.iv_wallet_icon)
    ImageView iv_wallet_icon;
    @BindView(R.id.tv_wallet_enough)
    ImageView tv_wallet_enough;
    @BindView(R.id.line_below_wallet)
    View viewLine;
    /**
     * Set by each initData reply. It is true only when the wallet's enabled flag is not "N" and
     * the price is not "¥ 0". Example: enabled "Y" with pocket "¥ 30" gives true, and enabled "N"
     * gives false whatever the price.
     */
    private boolean isWalletEnable = false;//账户余额是否够用
    /**
     * Set when the wallet row opens the recharge page instead of selecting the wallet. It lets
     * paySuccessed treat the next on_payment_successed as a finished recharge and not a finished
     * payment.
     */
    private boolean isReCharge = false;//是否是充值

        @Override
        protected int getContentLayoutRes() {
            return R.layout.activity_payment;
        }

        @Override
        protected void initView() {
            setMyTitle("选择支付方式");
            // The intent must carry this parcelable, because the next statements and initData call
            // its getters at once.
            paymentData = getIntent().getParcelableExtra("paymentData");
            System.out.println("--amount:" + paymentData.getAmount() +
                    "--favour:" + paymentData.getFavour() +
                    "--buytype1:" + paymentData.getBuytype1() +
                    "--buytype2:" + paymentData.getBuytype2() +
                    "--couponid:" + paymentData.getCouponid() +
                    "--extra:" + paymentData.getExtra());
            // Drives the switch in onPayMentSuccess. A value matching none of its cases leaves the
            // screen open after payment.
            ORDER_TYPE = paymentData.getPayType();
            type = getIntent().getStringExtra("type");
            currentitem = getIntent().getIntExtra("currentitem", 0);
            // Keeps confirm off until either a free price arrives from the server or the user
            // picks a method.
            tv_confirm_pay.setEnabled(false);
            initData();
        }
        private void initData() {
            HttpUtils httpUtils = new HttpUtils(this);
            Map<String, String> map = new HashMap<>();
            // The display amount may carry the "元" unit, which is removed before sending. Example:
            // "30元" is sent as "30".
            map.put("amount", paymentData.getAmount().replace("元", ""));
            map.put("favour", paymentData.getFavour());
            map.put("buytype1", paymentData.getBuytype1());
            map.put("buytype2", paymentData.getBuytype2());
            map.put("couponid", paymentData.getCouponid());
            map.put("extra", paymentData.getExtra());
            // Asks HttpUtils to parse the reply into OrderData, which reaches onSucceed as
            // orderData.
            httpUtils.setFastParseJsonType(1, OrderData.class);
            httpUtils.request("https://www.sleepclinic.example:8080/patient/Vip/payment", map, new Callback<OrderData>() {
                @Override
                public void onSucceed(String msg, String code, OrderData orderData) {
                    Logger.i(orderData.toString());
                    // Only code "200" updates the screen. Any other code and the empty onFailed
                    // leave the previous views and fields as they were.
                    if (code.equals("200")) {
                        OrderInfo orderinfo = orderData.getOrderinfo();
//                       ordername（订单名字）
                        String ordername = orderinfo.getOrdername();
                        if (!TextUtils.isEmpty(ordername)) {
                            tv_order_name.setText(ordername);
                        }
//                       orderid（订单号）
                        String orderid = orderinfo.getOrderid();
                        if (!TextUtils.isEmpty(orderid)) {
                            tv_order_num.setText(orderid);
                        }
//                       amount（原价）
                        String amount = orderinfo.getAmount();
                        if (!TextUtils.isEmpty(amount)) {
                            tv_price.setText(amount);
                        }
//                       pocket (优惠后价格)
                        String pocket = orderinfo.getPocket();
                        if (!TextUtils.isEmpty(pocket)) {
                            // The server marks a free order by this exact formatted string. For a
                            // free order the three method rows are disabled and their icons
                            // cleared, and confirm is enabled with paymentType "free".
                            if ("¥ 0".equals(pocket)) {
                                tv_real_price.setText("此单免费");
                                ll_wallet.setEnabled(false);
                                ll_wechat_pay.setEnabled(false);
                                ll_alipay.setEnabled(false);
//                                对免费订单进行支付
                                tv_confirm_pay.setEnabled(true);
                                iv_wallet.setImageResource(R.drawable.unselect_payment);
                                iv_wechat.setImageResource(R.drawable.unselect_payment);
                                iv_alipay.setImageResource(R.drawable.unselect_payment);
                                paymentType = "free";
                            } else {
                                tv_real_price.setText(pocket);
                                // After a price change from free to paid, confirm is switched off
                                // only if no method has been chosen yet. If the user already
                                // picked wallet, WeChat or Alipay, it stays on.
                                if ("free".equals(paymentType)) {
                                    tv_confirm_pay.setEnabled(false);
                                }
                                ll_wallet.setEnabled(true);
                                ll_wechat_pay.setEnabled(true);
                                ll_alipay.setEnabled(true);
                            }
                        }
//                       favour （优惠金额）
                        String favour = orderinfo.getFavour();
                        if (!TextUtils.isEmpty(favour)) {
                            tv_yh_money.setText("－" + favour);
                        }
//                       coupon（优惠信息）
                        String coupon = orderinfo.getCoupon();
                        if (!TextUtils.isEmpty(coupon)) {
                            tv_yhq_content.setText(coupon);
                        }
//                       wallet （钱包）
                        PaymentWallet wallet = orderData.getWallet();
//                                 isshow（钱包是否显示）
//                                 enabled（钱包是否可用）
                        if (CommentUtil.isEquals(wallet.getIsshow(),"Y")){
                            // The divider under the wallet row is shown and hidden together with
                            // the row, so no stray line remains when the wallet is hidden.
                            ll_wallet.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.VISIBLE);
                        } else {
                            ll_wallet.setVisibility(View.GONE);
                            viewLine.setVisibility(View.GONE);
                        }
//                                 balance（账户余额）
                        balance = wallet.getBalance();
                        if (!TextUtils.isEmpty(balance)) {
                            tv_wallet_remain.setText("(剩余: " + balance + ")");
                        }
                        // A disabled wallet shows the tv_wallet_enough image in place of the
                        // selection icon. With isWalletEnable false, a tap on the row then leads
                        // to recharging.
                        if ("N".equals(wallet.getEnabled())) {
                            tv_wallet_enough.setVisibility(View.VISIBLE);
                            iv_wallet.setVisibility(View.GONE);
                            isWalletEnable = false;
                        } else {
                            tv_wallet_enough.setVisibility(View.GONE);
                            iv_wallet.setVisibility(View.VISIBLE);
                            isWalletEnable = !"¥ 0".equals(pocket);
                        }
//                       子订单号（用来发起付款到第三方支付）
                        orderdata = orderinfo.getOrderdata();
                    }
                }

                @Override
                public void onStart(int what) {

                }

                @Override
                public void onFailed(int what, Response<String> error) {
                }

                @Override
                public void onFinish(int what) {

                }
            });
        }

        @OnClick({R.id.ll_alipay, R.id.ll_wallet, R.id.ll_wechat_pay, R.id.ll_yhq,R.id.tv_confirm_pay})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_alipay://支付宝
                    setPaymentType(false, false, true);
                    break;
                case R.id.ll_wallet://钱包
                    // The wallet row has two roles. With enough usable balance it selects the
                    // wallet; otherwise it opens the recharge web page for the current user.
                    if (isWalletEnable) {
                        setPaymentType(true, false, false);
                    } else {
                        Intent intent = new Intent(this, RechargeWebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", "https://www.sleepclinic.example:8080/patient/VipPrivilege/wallet?userid=" + App.getUserData().getUserid());
                        startActivity(intent);
                        // The recharge page reports completion with the same on_payment_successed
                        // code that payment uses, so this flag lets paySuccessed reload the order
                        // instead of closing the screen.
                        isReCharge = true;//去充值，充值完成后刷新订单信息
                    }
                    break;
                case R.id.ll_wechat_pay://微信
                    setPaymentType(false, true, false);
                    break;
                case R.id.ll_yhq://优惠券
                    // The coupon list receives both buy types. A chosen coupon comes back through
                    // usedCouponslist as a coupons_list event.
                    Intent intent = new Intent(this, MyCouponsListActivity.class);
                    intent.putExtra("bustype1", paymentData.getBuytype1());
                    intent.putExtra("bustype2", paymentData.getBuytype2());
                    startActivity(intent);
                    break;
                case R.id.tv_confirm_pay:
                    // Sends whatever orderdata and paymentType currently hold. Both come from the
                    // latest initData reply and the latest setPaymentType call.
                    confirmPayment(orderdata, paymentType);
                    break;
            }
        }

        private void setPaymentType(boolean isWallet, boolean isWechat, boolean isAlipay) {
            // Each call site passes exactly one true flag. Enabling confirm here is what lets a
            // paid order be submitted.
            tv_confirm_pay.setEnabled(true);
            iv_wallet.setImageResource(isWallet ? R.drawable.payment_selected : R.drawable.unselect_payment);
            iv_wechat.setImageResource(isWechat ? R.drawable.payment_selected : R.drawable.unselect_payment);
            iv_alipay.setImageResource(isAlipay ? R.drawable.payment_selected : R.drawable.unselect_payment);
            // Wallet payment greys out the coupon row and clears the coupon. WeChat and Alipay
            // unlock it, but a coupon id cleared earlier is not restored, so a new one must be
            // chosen through the list.
            if (isWallet) {
                paymentType = "wallet";
                setYhqUi(false);
            } else if (isWechat) {
                paymentType = "wxpay";
                setYhqUi(true);
            } else if (isAlipay) {
                paymentType = "alipay";
                setYhqUi(true);
            }
        }
        private void setYhqUi(boolean enabled) {
            if (enabled) {
                tv_yhq_name.setTextColor(Color.parseColor("#555555"));
                tv_yhq_content.setTextColor(Color.parseColor("#555555"));
                iv_yhq_icon.setImageResource(R.drawable.open_jiantou_black);
            } else {//钱包支付不能使用优惠券
                // "0" is sent as the coupon id, so the initData call below recomputes the price
                // without any coupon.
                paymentData.setCouponid("0");
                tv_yhq_name.setTextColor(Color.parseColor("#999999"));
                tv_yhq_content.setTextColor(Color.parseColor("#999999"));
                iv_yhq_icon.setImageResource(R.drawable.coupon_lock);
            }
            // Every method change, including a repeat tap on the same row, sends a new request.
            // The displayed price then follows the current coupon id.
            initData();
            ll_yhq.setEnabled(enabled);
        }
        /**
         * payway maps to a result kind: wallet 1, wxpay 2, alipay 3, free 0. An unknown payway
         * gives -1, and then nothing happens after a 200 reply.
         */
        private void confirmPayment(String orderData, final String payway) {
            HttpUtils httpUtils = new HttpUtils(this);
            Map<String, String> map = new HashMap<>();
            map.put("orderdata", orderData);
            map.put("payway", payway);
            httpUtils.request("https://www.sleepclinic.example:8080/patient/Vip/pay", map, new Callback<String>() {
                @Override
                public void onSucceed(String msg, String code, String result) {
                    // paydata is the payload for the third-party pay helpers. busdata is kept in
                    // data for onPayMentSuccess.
                    if (code.equals("200")) {
                        String paydata = JsonUtils.getSinglePara(result, "paydata");
                        data = JsonUtils.getSinglePara(result, "busdata");
                        // This local int hides the field of the same name only inside this
                        // callback.
                        int type = -1;
                        switch (payway) {
                            case "wallet"://钱包
                                type = 1;
                                break;
                            case "wxpay"://微信
                                type = 2;
                                break;
                            case "alipay"://支付宝
                                type = 3;
                                break;
                            case "free"://免费订单
                                type = 0;
                                break;
                        }
                        // Wallet and free payments are settled by the server call itself, so
                        // success is shown at once. WeChat and Alipay only start here and finish
                        // later through paySuccessed.
                        switch (type) {
                            case 1:
                            case 0:
                                AlertDialog dialog = new AlertDialog(PaymentActivity.this, 0).builder().setMsg("支付成功").setNegativeButton("完成", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onPayMentSuccess();
                                            }
                                        });
                                // Together with the key listener, this leaves the "完成" button as
                                // the only way out of the dialog. The post-payment routing in
                                // onPayMentSuccess therefore always runs.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                dialog.setOnkeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Consumes the first Back press (repeat count 0). Other
                                        // keys and repeated Back events pass through.
                                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });
                                break;
                            case 2://微信
                                // Hands paydata to the WeiXinPay helper. The screen stays open
                                // until an on_payment_successed event arrives.
                                new WeiXinPay(PaymentActivity.this).WeixinPay(paydata);
                                break;
                            case 3://支付宝
                                new Alipay(PaymentActivity.this).aliPay(paydata);
                                break;
                        }
                    }
                }

                @Override
                public void onStart(int what) {

                }

                @Override
                public void onFailed(int what, Response<String> error) {

                }

                @Override
                public void onFinish(int what) {

                }
            });
        }
        @Override
        protected void initHttpData() {

        }
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void paySuccessed(EventBusModel event) {
            // Runs on the main thread whenever an EventBusModel is delivered. It ignores every
            // code except the two checked here.
            String eventCOde = event.getCode();
            if ("on_payment_successed".equals(eventCOde)) {
                // Example: the user taps the wallet with too little balance, so isReCharge becomes
                // true. After recharging, the event reloads prices and wallet state and clears the
                // flag. Without the flag, the same event would close the screen as a finished
                // payment.
                if (isReCharge) {//充值完成
                    initData();
                    isReCharge = false;
                } else {//支付完成
                    onPayMentSuccess();
                }
            } else if ("WalletInMoneyActivity_finish".equals(eventCOde)) {
                // Leaving the recharge page ends recharge mode, so a later success event counts as
                // a payment.
                isReCharge = false;
            }
        }
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void usedCouponslist(EventBusModel event) {
            String eventCOde = event.getCode();
            if ("coupons_list".equals(eventCOde)) {
                // The event object must be a String coupon id, because it is cast directly. The
                // order is then priced again with that coupon.
                String couponid = (String) event.getObject();
                paymentData.setCouponid(couponid);
                initData();
            } else if ("startPrivateChat_pay_finish".equals(eventCOde)) {
                // Closes this screen when another screen reports that its pay flow is finished.
                removeActivity(this);
            }
        }
        private void onPayMentSuccess() {
            // Each case tells other screens through EventBus to close or refresh, may open a
            // detail screen, and removes this activity. Several cases pass data as busid so the
            // next screen can load the paid item.
            switch (ORDER_TYPE) {
                case "visit_ask"://面对面沟通
                    EventBus.getDefault().post(new EventBusModel("finish_faceTOface_call", ""));
                    Intent intent1 = new Intent(this, VisitOrderDescActivity.class);
                    intent1.putExtra("busid", data);
                    startActivity(intent1);
                    removeActivity(this);
                    break;
                case "phone_ask"://电话沟通
                    EventBus.getDefault().post(new EventBusModel("finish_ask", ""));
                    Intent intent = new Intent(this, PhoneOrderDescActivity.class);
                    intent.putExtra("busid", data);
                    startActivity(intent);
                    removeActivity(this);
                    break;
                // Posts five events, two of which carry currentitem, before this screen closes.
                case "kfb":
                    EventBus.getDefault().post(new EventBusModel("buy_vip_gift_activity", ""));
                    EventBus.getDefault().post(new EventBusModel("buy_vip_activity", currentitem));
                    EventBus.getDefault().post(new EventBusModel("my_service_refresh", ""));
                    EventBus.getDefault().post(new EventBusModel("buy_music_finish", ""));
                    EventBus.getDefault().post(new EventBusModel("update_Evaluated", currentitem));
                    removeActivity(this);
                    break;
                case "buymusic":
                    EventBus.getDefault().post(new EventBusModel("buy_music_finish", currentitem));
                    removeActivity(this);
                    break;
                case "buything"://购买商品
                    EventBus.getDefault().post(new EventBusModel("finish_buy_thing", ""));
                    startActivity(MyOrderActivity.class);
                    removeActivity(this);
                    break;
                case "buyvideo":
                    EventBus.getDefault().post(new EventBusModel("finish_buy_video", ""));
                    removeActivity(this);
                    break;
                case "buyactivity":
                    EventBus.getDefault().post(new EventBusModel("finish_buy_activity", currentitem));
                    removeActivity(this);
                    break;
                case "tw_ask":
                    // The extra is expected to be a JSON object with a doctorname key. If parsing
                    // fails or the key is absent, the stack trace is printed and the chat opens
                    // with an empty title.
                    String extra = paymentData.getExtra();
                    String doctorName = "";
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        doctorName = jsonObject.getString("doctorname");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent2 = new Intent();
                    intent2.setClass(this, JumpActivity.class);
                    intent2.putExtra("targetId", data);
                    intent2.putExtra("title", doctorName);
                    startActivity(intent2);
                    removeActivity(this);
                    break;
                case "buytvideo":
                    EventBus.getDefault().post(new EventBusModel("update_Evaluated", ""));
                    removeActivity(this);
                    break;
                case "now_call_ask":
                    // The wait screen gets both the business id from the pay reply and the type
                    // taken from this activity's intent.
                    Intent waitIntent = new Intent(this, NowCallWaitActivity.class);
                    waitIntent.putExtra("busid", data);
                    waitIntent.putExtra("type", type);
                    startActivity(waitIntent);
                    removeActivity(this);
                    // This finish event is posted after the wait screen has been started and this
                    // activity has been removed.
                    EventBus.getDefault().post(new EventBusModel("finish_now_call", ""));
                    break;
                case "buycomment":
                    EventBus.getDefault().post(new EventBusModel("finish_login_community", ""));
                    removeActivity(this);
                    break;
                case "buyprofessor":
                    EventBus.getDefault().post(new EventBusModel("finish_buy_professor", ""));
                    removeActivity(this);
                    break;
            }
        }
        /**
         * Adds nothing beyond the base class's teardown.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
        }
}
