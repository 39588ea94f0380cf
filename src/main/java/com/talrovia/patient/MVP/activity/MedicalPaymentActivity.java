/*
 * Runs the screen where the user pays for an order. It reads the order from the launching intent
 * and asks the presenter for order details, then fills in the price, order number, name and a list
 * of itemized rows. The user picks WeChat Pay or Alipay, and confirming asks the presenter to
 * prepare the payment. The string the presenter returns is passed to the chosen payment wrapper.
 * Success arrives later as an EventBus event: the activity posts a follow-up event based on the
 * come_type extra, closes itself and asks the presenter for the revisit message. The field
 * paymentType links the selection clicks, the confirm check and startPay.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.medical.helper.MedicalPaymentPresenter;
import com.talrovia.patient.MVP.medical.helper.MedicalPaymentPresenterImpl;
import com.talrovia.patient.MVP.medical.helper.MedicalPaymentView;
import com.talrovia.patient.MVP.medical.model.SaveAddressResponseModel;
import com.talrovia.patient.MVP.medical.model.TextData;
import com.talrovia.patient.MVP.medical.viewmodel.MedicalPaymentViewModel;
import com.talrovia.patient.MVP.viewmodel.RevisitSendImageTextViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.MedicalPaymentAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.OrderData;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.payUtils.Alipay;
import com.talrovia.patient.utils.payUtils.WeiXinPay;
import com.talrovia.patient.view.dialog.AlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import xyz.bboylin.universialtoast.UniversalToast;

public class MedicalPaymentActivity extends BaseActivity implements MedicalPaymentView {
    /**
     * Compared against the "come_type" extra.
     */
    public final static String TYPE_OF_APPOINTMENT = "order_appointment"; //预约问诊
    /**
     * Any come_type other than TYPE_OF_APPOINTMENT takes the prescription path, so this value is
     * never compared directly.
     */
    public final static String TYPE_OF_MEDICINE = "order_medicine"; //医生处方

    @BindView(R.id.rcy_order)
    RecyclerView rcyOrder;
    @BindView(R.id.iv_we_pay)
    ImageView ivWePay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Read from "come_type". It decides both the detail rows and which success event is posted.
     */
    private String type; //判断支付类型（预约费，医生处方）

    private MedicalPaymentPresenter presenter;
    /**
     * Null until a payment option is tapped, then "wxpay" or "alipay". Confirm refuses to proceed
     * while it is empty.
     */
    private String paymentType;
    /**
     * Set only when the intent extra is a SaveAddressResponseModel. Its lists supply the detail
     * rows on the prescription path.
     */
    private SaveAddressResponseModel prescribeOrderModel; //订单信息体

    private PaymentData paymentData;
    private String revisitid;


    /**
     * 进入界面
     *
     * @param context
     * @param data
     */
    public static void start(Context context, Object data,String type,String revisitid) {
        // The data argument is cast to Parcelable, so passing anything else throws
        // ClassCastException here, before the activity starts.
        Intent intent = new Intent(context, MedicalPaymentActivity.class);
        intent.putExtra("order_info_data", (Parcelable) data);
        intent.putExtra("come_type",type);
        intent.putExtra("revisitid",revisitid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine_payment;
    }

    @Override
    protected void initView() {
        setMyTitle("选择支付方式");
        initData();
    }

    //将html转换为文本
    public static CharSequence htmlToText(String content) {
        // On API 24 and above it uses the two-argument fromHtml with legacy mode; older versions
        // only have the single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(content);
    }


    private void initData() {
        Intent intent = getIntent();
        // Accepts either a PaymentData directly or a SaveAddressResponseModel, whose order field
        // then becomes the payment data.
        Parcelable orderinfodata = intent.getParcelableExtra("order_info_data");
        if (orderinfodata instanceof PaymentData) {
            paymentData = (PaymentData)orderinfodata;
        } else if (orderinfodata instanceof SaveAddressResponseModel){
            prescribeOrderModel = (SaveAddressResponseModel) orderinfodata;
            paymentData =  prescribeOrderModel.order;
        }
        type   = intent.getStringExtra("come_type");
        // Both types carry the revisit id that the payment belongs to.
        revisitid = intent.getStringExtra("revisitid");

        // ViewModelProviders.of(this) scopes both view models to this activity, so they survive
        // configuration changes.
        MedicalPaymentViewModel viewModel = ViewModelProviders.of(this).get(MedicalPaymentViewModel.class);
        presenter = new MedicalPaymentPresenterImpl(viewModel, this,
                ViewModelProviders.of(this).get(RevisitSendImageTextViewModel.class));
        presenter.init();
        // This dialog is closed by onGetOrderInfoSuccess or onGetOrderInfoFailed when the
        // presenter reports back.
        showProgressDialog();
        System.out.println("busid=================="+paymentData.getExtra());
        presenter.requestHttpData(paymentData);

    }


    @OnClick({R.id.btn_pay_confirm, R.id.ll_wechat_pay,  R.id.ll_alipay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_pay: //微信支付
                // Selecting one option marks the other unselected, so at most one check shows and
                // paymentType matches it.
                ivWePay.setImageResource(R.drawable.check_selected);
                ivAlipay.setImageResource( R.drawable.check_unselected);
                paymentType = "wxpay";
                break;
            case R.id.ll_alipay://支付宝支付
                ivAlipay.setImageResource(R.drawable.check_selected);
                ivWePay.setImageResource(R.drawable.check_unselected);
                paymentType = "alipay";
                break;
            case R.id.btn_pay_confirm:
                // The progress dialog shown here is dismissed in startPay or payFailed.
                if (!TextUtils.isEmpty(paymentType)) {
                    showProgressDialog();
                    presenter.confirmPay(paymentType);
                } else {
                    UniversalToast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT)
                            .setGravity(Gravity.CENTER, 0, 0)
                            .showWarning();

                }
                break;
        }
    }

    /**
     * 订单明细列表
     */
    private void initRecyclerView(List<TextData> mlists) {
        // Each call builds a new layout manager and adapter over the given rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcyOrder.setLayoutManager(layoutManager);
        MedicalPaymentAdapter adapter = new MedicalPaymentAdapter(MedicalPaymentActivity.this, mlists);
        rcyOrder.setAdapter(adapter);
    }


    @Override
    protected void initHttpData() {


    }

    @Override
    public void onGetOrderInfoSuccess(OrderData orderData) {
        dismissProgressDialog();
        // Both the real-price and price views show the same amount from the order info.
        tv_real_price.setText(orderData.getOrderinfo().getAmount());
        tv_order_num.setText(orderData.getOrderinfo().getOrderid());
        tv_order_name.setText(orderData.getOrderinfo().getOrdername());
        tv_price.setText(orderData.getOrderinfo().getAmount());
        List<TextData> mlists =new ArrayList<TextData>();
        // An appointment gets a single registration-fee row holding the order amount. Any other
        // type copies the rows of prescribeOrderModel.lists.
        if (type.equals(TYPE_OF_APPOINTMENT)){
            mlists.add(new TextData("挂号费","",orderData.getOrderinfo().getAmount()));
        }else {
            if (!CommentUtil.isEmpty(prescribeOrderModel.lists)){
                for (TextData data:prescribeOrderModel.lists) {
                    // Appends the yuan sign only when it is missing, so "12" becomes "12元" and
                    // "12元" stays as is. The change is written back into the model's own items.
                    data.money = data.money.contains("元")? data.money :data.money +"元";
                    mlists.add(data);
                }
                }
        }
        initRecyclerView(mlists);
    }

    @Override
    public void onGetOrderInfoFailed() {
        dismissProgressDialog();
    }

    @Override
    public void startPay(String str) {
        dismissProgressDialog();
        // A value other than "wxpay" or "alipay" matches no case, and nothing is launched.
        switch (paymentType) {
            case "wxpay":
                WeiXinPay weiXinPay = new WeiXinPay(this);
                weiXinPay.WeixinPay(str);
                break;
            case "alipay":
                Alipay alipay = new Alipay(this);
                alipay.aliPay(str);
                break;
        }
    }

    @Override
    public void payFailed() {
        dismissProgressDialog();
    }
    @Override
    public void showRevisitSendImageTextDialog(String msg) {
        new AlertDialog(MedicalPaymentActivity.this, 0).builder()
                .setMsg(msg)
                .show();
    }

    /**
     * Delivered on the main thread, so the toast and activity removal can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void paySuccessed(EventBusModel model) {
        // Events with any other code are ignored.
        if ("on_payment_successed".equals(model.getCode())) {
            if (type.equals(TYPE_OF_APPOINTMENT)) {
                UniversalToast.makeText(this, "支付成功", Toast.LENGTH_SHORT)
                        .setGravity(Gravity.CENTER, 0, 0)
                        .showSuccess();
                // Appointment payments post "patient_appointment_success". Other types post
                // "patient_medicine_pay_success", which MedicalRevisitAddressActivity listens for
                // to close itself.
                EventBus.getDefault().post(new EventBusModel("patient_appointment_success", ""));
                removeActivity(MedicalPaymentActivity.this);
            } else {
                EventBus.getDefault().post(new EventBusModel("patient_medicine_pay_success", ""));
                removeActivity(MedicalPaymentActivity.this);
            }
            // Runs on both paths, after removeActivity is called. Its result comes back through
            // showRevisitSendImageTextDialog.
            presenter.getRevisitSendImageText(revisitid);
        }
    }
}
