/*
 * Shows the receipt after a video doctor purchase: order name, price, order number, and whether
 * the item was bought for oneself or as a gift. All of these values come from the launching intent
 * in initView. When the intent carries EXTRA_COMPONENT_NAME, the same screen is reused for a
 * private doctor service. The title and purchase-way row then show the booked doctor, and back
 * opens DoctorServiceInfoActivity for that doctor and order instead of only closing. Nothing is
 * loaded over the network.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.DoctorServiceInfoActivity;
import com.talrovia.patient.model.PaymentData;

public class Video_Doctor_Order_Finish_Activity extends BaseActivity {

    public String TAG = getClass().getSimpleName();

    //头部数据模块  标题和返回键
    @BindView(R.id.video_doctor_back)
    ImageView videoDoctorBack;
    @BindView(R.id.title)
    TextView title;

    //订单名称的线性布局   tv是内部组件  组件为TextView
    @BindView(R.id.video_doctor_order_name_lin)
    LinearLayout videoDoctorOrderNameLin;
    @BindView(R.id.order_name_tv)
    TextView orderNameTv;

    //订单价格的线性布局   tv是内部组件  组件为TextView
    @BindView(R.id.video_doctor_order_money_lin)
    LinearLayout videoDoctorOrderMoneyLin;
    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;

    //订单编号的线性条   tv是内部组件  组件为TextView
    @BindView(R.id.video_doctor_order_number_lin)
    LinearLayout videoDoctorOrderNumberLin;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;

    //购买方式的线性条   tv是内部组件  组件为TextView
    @BindView(R.id.video_doctor_order_way_lin)
    LinearLayout videoDoctorOrderWayLin;
    @BindView(R.id.order_way_tv)
    TextView orderWayTv;
    @BindView(R.id.order_way_word_tv)
    TextView orderWayWordTv;

    //绑定电话产生的线性条   tv是内部组件  组件为TextView
    @BindView(R.id.video_doctor_order_donee_lin)
    LinearLayout videoDoctorOrderDoneeLin;
    @BindView(R.id.order_give_phone_tv)
    TextView orderGivePhoneTv;

    //分割线
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;

    //购买完成
    @BindView(R.id.buy_finish_tv)
    TextView buyFinishTv;
    @BindView(R.id.buy_finish_word_tv)
    TextView buyFinishWordTv;

    //接收过来的商品信息
    private PaymentData paymentData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base title bar, because the layout has its own title text and back image.
        hideTitleBar();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_video_bug_finish;
    }

    @Override
    protected void initView() {
        // paymentData is required. The price line below uses it without a null check, so an intent
        // without "paymentData" makes initView throw.
        paymentData = getIntent().getParcelableExtra("paymentData");
        String orderTitle = getIntent().getStringExtra("orderTitle");
        // Final because the back listener created below captures it, as it does doctorid.
        final String orderId = getIntent().getStringExtra("orderId");
        final String doctorid = getIntent().getStringExtra("doctorid");
        // Defaults to false, so a missing extra shows the order as for own use.
        boolean isGive = getIntent().getBooleanExtra("isGive", false);

        //订单名称
        orderNameTv.setText(orderTitle);
        //订单价格
        orderPriceTv.setText("¥" + paymentData.getAmount());
        //订单编号
        orderNumberTv.setText(orderId);
        //购买方式
        if (isGive) {
            orderWayTv.setText("赠送");
        } else {
            orderWayTv.setText("自用");
        }
        //如果传过来了COMPONENT_NAME 那么就显示医生服务的
        if (getIntent().hasExtra(Intent.EXTRA_COMPONENT_NAME)){
            // Only the presence of the component-name extra is checked, and its value is unused.
            // The texts set in this branch overwrite the gift or own-use word set just above.
            String doctorName = getIntent().getStringExtra("doctorName");
            title.setText("私人医生服务");
            orderWayWordTv.setText("预约医生");
            orderWayTv.setText(doctorName);
            //如果是医生 那么返回时跳转到医生的服务详情界面
            videoDoctorBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The views are already bound when initView runs, so this listener replaces
                    // the one that calls back(). In doctor mode, back therefore opens the doctor's
                    // service page.
                    Intent intent = new Intent(Video_Doctor_Order_Finish_Activity.this, DoctorServiceInfoActivity.class);
                    intent.putExtra("doctorid", doctorid);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    // Finishing after startActivity removes the receipt from the back stack, so
                    // pressing back on the service page does not return here.
                    finish();
                }
            });
        }


    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Default back behaviour, active unless the doctor branch in initView has replaced this
     * listener.
     */
    @OnClick(R.id.video_doctor_back)
    public void back(View view) {
        finish();
    }
}
