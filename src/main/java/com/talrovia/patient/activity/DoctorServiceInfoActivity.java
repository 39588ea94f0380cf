/*
 * Shows a doctor's service package for one order and lets the patient use its remaining services.
 * Each time the screen resumes, initData sends the order id to the server as out_trade_no. A reply
 * with code "200" fills the doctor header and the days-left title, and replaces the service list.
 * Tapping an item checks its remaining uses and then opens chat, phone or visit booking. The
 * static showDialog and doAskAction pair builds a bottom purchase sheet whose button either routes
 * to login or opens payment or booking. Views are injected through ButterKnife in onCreate.
 */
package com.talrovia.patient.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorServiceDetailsData;
import com.talrovia.patient.model.PayTWAskModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.packagelv.activity.JumpActivity;
import com.talrovia.patient.packagelv.adapter.AdapterDoctorServiceInfo;
import com.talrovia.patient.packagelv.entity.DoctorServiceBean;
import com.talrovia.patient.packagelv.entity.ServiceOrderDetailBean;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.expandtextview.ExpandTextView;
import com.talrovia.patient.view.scrollview.ObservableScrollView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.bboylin.universialtoast.UniversalToast;

public class DoctorServiceInfoActivity extends BaseActivity {

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;

    @BindView(R.id.top_bar)
    ConstraintLayout top_bar;

    @BindView(R.id.top_bar_2)
    View top_bar_2;

    @BindView(R.id.serviceRecyclerView)
    RecyclerView serviceRecyclerView;

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_post_title)
    TextView tv_post_title;

    @BindView(R.id.iv_doctor_avatar)
    ImageView iv_doctor_avatar;

    @BindView(R.id.tv_doctor_desc)
    ExpandTextView tv_doctor_desc;

    @BindView(R.id.tv_service_title)
    TextView tvServiceTitle;

    @BindView(R.id.img_header_bg)
    ImageView img_header_bg;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Taken from the loaded order and used as the chat page title. It stays null until the first
     * successful load, so an image-text tap before that passes a null title.
     */
    private  String doctorName;

    private AdapterDoctorServiceInfo doctorServiceAdapter;

    /**
     * Read from the launching intent in initView and replaced by onNewIntent. It is forwarded
     * unchanged to the phone and visit booking pages.
     */
    private  String doctorid;

    /**
     * Re-read from getIntent() on every initData call. It is used both as the request key and as
     * the "orderId" extra for every service page.
     */
    private String orderId;

    /**
     * Backing list handed to the adapter. replaceData swaps its rows in place, so the adapter and
     * this field keep pointing at the same data.
     */
    private List<ServiceOrderDetailBean> serviceOrderDetailBeans = new ArrayList<>();

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_service_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in onCreate refreshes remaining uses and days whenever
        // the user comes back from a chat or booking page.
        initData();

    }

    @Override
    protected void initView() {
        hideTitleBar();
        ImmersionBar.with(this).init();
        setStatueBarColor("#835DF5");
        doctorid = getIntent().getStringExtra("doctorid");
        serviceRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with the outer
        // ObservableScrollView, which drives the top bar fade.
        serviceRecyclerView.setNestedScrollingEnabled(false);
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        doctorServiceAdapter = new AdapterDoctorServiceInfo(R.layout.item_doctor_info_service, serviceOrderDetailBeans,getApplicationContext());
        doctorServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceOrderDetailBean serviceOrderBean = doctorServiceAdapter.getItem(position);
                // Items with zero or negative residue_degree only show a centred "uses exhausted"
                // warning and open nothing.
                if(serviceOrderBean.getResidue_degree() <= 0){
                    UniversalToast.makeText(DoctorServiceInfoActivity.this, "您的次数已用完", Toast.LENGTH_SHORT).setGravity(Gravity.CENTER,0,0).showWarning();
                    return;
                }
                if("imgtext".equals(serviceOrderBean.getType())){
                    // Only the image-text service checks login. A user who is not logged in goes
                    // to login with type "4" instead of the chat page.
                    if("Y".equals(App.getUserData().getIslogin())){
                        Intent intent=new Intent();
                        intent.putExtra("targetId", serviceOrderBean.getDoctorunquid());
                        intent.putExtra("title",doctorName);
                        intent.putExtra("orderId",orderId);
                        intent.setClass(DoctorServiceInfoActivity.this, JumpActivity.class);
                        startActivity(intent);
                    }else{
                        LoginUtil.login(DoctorServiceInfoActivity.this, "4",false);
                    }
                }else if("appoint".equals(serviceOrderBean.getType())){
                    // Phone and visit items open their booking pages without a login check,
                    // passing the same doctor and order ids. An unknown type does nothing.
                    Intent intent = new Intent(getApplicationContext(), PhoneCallActivity.class);
                    intent.putExtra("doctorid", doctorid);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }else if("visit".equals(serviceOrderBean.getType())){
                    Intent intent = new Intent(getApplicationContext(), VisitCallActivity.class);
                    intent.putExtra("doctorid", doctorid);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });

        serviceRecyclerView.setAdapter(doctorServiceAdapter);

        scrollview.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade in the second top bar as the header scrolls away
                float ratio = (float) scrollY / (img_header_bg.getHeight() - top_bar.getHeight());
                // Alpha grows linearly until the header has scrolled past the top bar. For
                // example, a 600 px header and a 150 px bar give 450; scrollY 225 gives 0.5, and
                // scrollY 900 gives 2, which is capped to 1.
                float progress = ratio > 1 ? 1 : ratio;
                top_bar_2.setAlpha(progress);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only doctorid is taken from the new intent. The scroll jumps back to the top so the
        // reused screen starts at the header.
        doctorid = intent.getStringExtra("doctorid");
        scrollview.fullScroll(View.FOCUS_UP);
    }

    /**
     * Intentionally empty here; loading happens in initData, called from onResume.
     */
    @Override
    protected void initHttpData() {

    }

    private void initData(){
        orderId = getIntent().getStringExtra("orderId");
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> parms = new HashMap<>();
        parms.put("out_trade_no",orderId);
        // The reply is parsed straight into DoctorServiceDetailsData before it reaches onSucceed.
        httpUtils.setFastParseJsonType(1,DoctorServiceDetailsData.class);
        httpUtils.request("https://www.patientservice.example:8080/patient/Advicemain/getUserServerSetDetail", parms, new Callback<DoctorServiceDetailsData>() {

            @Override
            public void onSucceed(String from,String code,DoctorServiceDetailsData bean) {
                // Any code other than "200", and every onFailed, leaves the previous header and
                // list untouched.
                if(code.equals("200")) {
                    DoctorServiceBean serviceBean = bean.getOrder_info();
                    Glide.with(DoctorServiceInfoActivity.this).load(serviceBean.getPic()).error(R.drawable.doctor_icon).into(iv_doctor_avatar);
                    tv_post_title.setText(serviceBean.getPostitle());
                    tv_name.setText(serviceBean.getName());
                    tv_title.setText(serviceBean.getName());
                    tv_hospital.setText(serviceBean.getHospital());
                    tv_doctor_desc.updateText(serviceBean.getPer_intro());
                    long endTimeStamp = serviceBean.getEnd_time();
                    // end_time is compared in seconds, so the current millisecond clock is divided
                    // by 1000.
                    long startTimeStamp = System.currentTimeMillis() / 1000;
                    long diffSec = endTimeStamp - startTimeStamp;
                    // Integer division truncates toward zero. For example, 200000 s left gives 2
                    // days, and -100000 s after expiry gives -1.
                    int days = (int) (diffSec / (60 * 60 * 24));
                    tvServiceTitle.setText("服务包剩余"+days+"天");
                    doctorName = serviceBean.getName();
                    // Rows come from order_detail, while the header comes from order_info of the
                    // same reply.
                    doctorServiceAdapter.replaceData(bean.getOrder_detail());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @OnClick({R.id.rl_view_back})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_view_back) {
            finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate and fills the @BindView fields through the
        // generated DoctorServiceInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Builds and shows a full-width bottom sheet for one consult type: 0 image-text, 1 phone, 2
     * face-to-face. It shows the price and a discount line. The buy button forwards all arguments
     * to doAskAction.
     */
    public static void showDialog(final Context context, final String price, final String yh_price, int dialogType, final OnClickProtocolListener onClickProtocolListener, final String name, final String doctorid) {
        LinearLayout mBottomSheetLayout;
        final Dialog dialog = new Dialog(context,R.style.BottomPullDialogStyle);
        mBottomSheetLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_ask_layout, null);
        ImageView iv_dialog_icon = (ImageView) mBottomSheetLayout.findViewById(R.id.iv_dialog_icon);
        TextView tv_dialog_ask = (TextView) mBottomSheetLayout.findViewById(R.id.tv_dialog_ask);
        TextView tv_dialog_info = (TextView) mBottomSheetLayout.findViewById(R.id.tv_dialog_info);
        TextView tv_ask_progress = (TextView) mBottomSheetLayout.findViewById(R.id.tv_ask_progress);
        TextView tv_dialog_desc = (TextView) mBottomSheetLayout.findViewById(R.id.tv_dialog_desc);
        TextView con_protocol = (TextView) mBottomSheetLayout.findViewById(R.id.con_protocol);
        TextView tv_price = (TextView) mBottomSheetLayout.findViewById(R.id.tv_price);
        TextView tv_yh_money = (TextView) mBottomSheetLayout.findViewById(R.id.tv_yh_money);
        Button bt_ask = (Button) mBottomSheetLayout.findViewById(R.id.bt_enter);
        tv_price.setText("¥" + price);
        // A discount of exactly "0" shows the membership 8-9x price hint instead of a discount
        // amount.
        if (!"0".equals(yh_price)) {
            tv_yh_money.setText("优惠¥" + yh_price);
        }else{
            tv_yh_money.setText("购买会员享受8~9折");
        }

        // Any dialogType other than 0-2 leaves the layout's own texts and icon.
        switch (dialogType) {
            case 0:
                iv_dialog_icon.setImageResource(R.drawable.tw_ask_dialog);
                tv_dialog_ask.setText("服务内容");
                tv_dialog_info.setText("1、名医线上每次最多对话3次不限天数图文咨询\n2、本服务由医生本人亲自回复\n3、协助线下睡眠康复训练\n");
                tv_ask_progress.setText("服务保障");
                tv_dialog_desc.setText("在线客服保证24小时内响应，全程协助\n");
                bt_ask.setText(context.getString(R.string.button_doctor_service_buy_now));
                break;
            case 1:
                iv_dialog_icon.setImageResource(R.drawable.phone_dialog_ask);
                tv_dialog_ask.setText("电话咨询");
                tv_dialog_info.setText("与医生通过电话进行咨询");
                tv_ask_progress.setText("电话咨询流程");
                tv_dialog_desc.setText("1、选择预约电话时间并填写预约信息;\n2、确认预约信息并完成支付;\n3、医生确认您的预约，在预约时间段内会给您来电;\n4、若医生未来电，费用将退回到您的账户;");
                bt_ask.setText(context.getString(R.string.button_doctor_service_appoint_now));
                break;
            case 2:
                iv_dialog_icon.setImageResource(R.drawable.face_dialog_ask);
                tv_dialog_ask.setText("面对面咨询");
                tv_dialog_info.setText("与医生进行线下面对面咨询");
                tv_ask_progress.setText("线下咨询流程");
                tv_dialog_desc.setText("1、选择预约时间并填写预约信息;\n2、确认预约信息并完成支付;\n3、医生确认您的预约，请您在预约时间段内至预约指定地点就诊;\n4、若医生因故取消咨询，费用将退回到您的账户;");
                bt_ask.setText(context.getString(R.string.button_doctor_service_appoint_now));
                break;
        }

        // Opens the agreement page and then lets the listener decide whether the sheet closes.
        // With no listener, the sheet stays open.
        con_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserAgreeActivity.class);
                intent.putExtra("comefrom", "DoctorInfoActivity");
                context.startActivity(intent);
                boolean isDismiss = false;
                if (onClickProtocolListener != null) {
                    isDismiss = onClickProtocolListener.onClickProtocol(dialog);
                }
                if (isDismiss) {
                    dialog.dismiss();
                }
            }
        });
        // A final copy is needed because the anonymous listener cannot capture the non-final
        // parameter.
        final int finalDialogType = dialogType;
        bt_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before routing, so it is already gone when login or the
                // next page appears.
                dialog.dismiss();

                doAskAction(context,price,yh_price,finalDialogType,name,doctorid);

            }

        });
        dialog.setContentView(mBottomSheetLayout);
        Window window = dialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog sit as a full-width sheet at the
        // screen bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 9.0f;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Users who are not logged in are sent to login with type "4", "5" or "6" for dialog types 0,
     * 1 and 2, and nothing else happens. Logged-in users go to payment for type 0 or booking for
     * types 1 and 2.
     */
    public static void doAskAction(final Context context, String price, String yh_price, int dialogType, String name, String doctorid) {
        boolean isLogin = "Y".equals(App.getUserData().getIslogin());
        if (!isLogin) {
            String loginType = null;
            // For a dialogType outside 0-2, loginType stays null and is passed as is.
            switch (dialogType){
                case 0 : loginType = "4"; break;
                case 1 : loginType = "5"; break;
                case 2 : loginType = "6"; break;
            }
            LoginUtil.login(context, loginType, false);
            return;
        }
        switch (dialogType) {
            case 0:
                Intent intent = new Intent(context, PaymentActivity.class);
                PayTWAskModel twAskModel = new PayTWAskModel(name, doctorid);
                // The image-text consult pays through PaymentActivity. The doctor's name and id
                // are serialized to JSON with fastjson and carried inside PaymentData.
                intent.putExtra("paymentData", new PaymentData("tw_ask", price, yh_price, "ZX", "ZX_4", "0", JSONObject.toJSONString(twAskModel)));
                context.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(context, PhoneCallActivity.class);
                intent1.putExtra("doctorid", doctorid);
                context.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(context, VisitCallActivity.class);
                intent2.putExtra("doctorid", doctorid);
                context.startActivity(intent2);
                break;

        }
    }

    /**
     * A true return value from onClickProtocol makes showDialog dismiss the sheet after opening
     * the agreement page.
     */
    interface OnClickProtocolListener {
        /**
         * 点击协议
         *
         * @return 是否关闭弹窗
         */
        boolean onClickProtocol(Dialog dialog);


    }
}
