/*
 * Shows the details of one private service package order. initView sets up the immersive bar and
 * the title, then calls initData. initData sends the intent's orderId extra as out_trade_no and
 * fills the text views from the parsed DoctorServiceDetailsData inside the success callback.
 * onNewIntent runs initData again. ButterKnife binds the views in onCreate after super.onCreate,
 * and they are written only inside the response callback.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorServiceDetailsData;
import com.talrovia.patient.packagelv.entity.DoctorServiceBean;
import com.talrovia.patient.packagelv.tools.DateUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorServiceDetailsActivity extends BaseActivity {
    /**
     * These fields are package-visible so DoctorServiceDetailsActivity_ViewBinding can assign
     * them. They stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.order_name_text)
    TextView orderNameText;
    @BindView(R.id.doctor_text)
    TextView doctorText;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.buytime_text)
    TextView buytimeText;
    @BindView(R.id.distime_text)
    TextView distimeText;
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.qy_text)
    TextView qyText;


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        setMyTitle("私人服务包");

        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    private void initData() {
        String orderId = getIntent().getStringExtra("orderId");
        // A new HttpUtils is built on every call, so each run of initData sends its own request.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("out_trade_no", orderId);
        // Set before request so that the data argument of onSucceed arrives typed as
        // DoctorServiceDetailsData.
        httpUtils.setFastParseJsonType(1, DoctorServiceDetailsData.class);
        httpUtils.request("https://www.patientapp.example:8080/patient/Advicemain/getUserServerSetOrderDetail", params, new Callback<DoctorServiceDetailsData>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, DoctorServiceDetailsData data) {
                // Views change only when the code is "200" and data is present. Any other code,
                // and onFailed, leave the layout's existing text untouched.
                if (code.equals("200") && data != null){
                    DoctorServiceBean order_info = data.getOrder_info();
                    if (order_info != null){
                        // Status 1 shows the in-use label and 2 shows the expired label. Every
                        // other value, such as 0 or 3, shows the used-up label.
                        if (order_info.getStatus() == 1){
                            typeText.setText("使用中");
                        }else if (order_info.getStatus() == 2){
                            typeText.setText("已到期");
                        }else {
                            typeText.setText("已用尽");
                        }
                       doctorText.setText(order_info.getName());
                       orderNameText.setText(order_info.getOrdername());
                       moneyText.setText(order_info.getPay_amount());
                       // Start and end times go through DateUtils.formatDate. The name, order
                       // name, amount and trade number are shown exactly as the getters return
                       // them.
                       buytimeText.setText(DateUtils.formatDate(order_info.getStart_time()));
                       distimeText.setText(DateUtils.formatDate(order_info.getEnd_time()));
                       numberText.setText(order_info.getOut_trade_no());

                    }
                    // Rights are read even when order_info is null, so they can show without the
                    // order fields.
                    List<String> qyList = data.getRights();
                    if (!CommentUtil.isEmpty(qyList)){
                        // Every right is followed by a newline, so rights A and B become "A\nB\n"
                        // with a trailing break. An empty or missing list leaves qyText as it was.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String qy : qyList){
                            stringBuffer.append(qy);
                            stringBuffer.append("\n");
                        }
                        if (stringBuffer.length() > 0) qyText.setText(stringBuffer.toString());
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

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the fields above are set only after the base class's
        // onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_doctor_service_detail;
    }
}
