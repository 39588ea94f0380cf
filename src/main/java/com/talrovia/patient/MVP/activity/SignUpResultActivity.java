/*
 * Shows the details of one sign-up (event name, time, package, price, tips and the first
 * participant), taken either from a model in the intent or from the server by order id. initView
 * picks the source. With no "orderId" extra it reads "sleepSignUpSuccess" and fills the views at
 * once. With an order id, initHttpData requests the details and setData fills the views when the
 * reply arrives. isShow controls the success line and tips block, and the title falls back to a
 * default when none is passed.
 */
package com.talrovia.patient.MVP.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrovia.patient.MVP.model.SleepPersionInfoModel;
import com.talrovia.patient.MVP.model.SleepSignUpSuccessModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class SignUpResultActivity extends BaseActivity {

    @BindView(R.id.tv_acitivity_name)
    TextView tv_acitivity_name;
    @BindView(R.id.tv_acitivity_time)
    TextView tv_acitivity_time;
    @BindView(R.id.tv_acitivity_type)
    TextView tv_acitivity_type;
    @BindView(R.id.tv_acitivity_money)
    TextView tv_acitivity_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_old)
    TextView tv_old;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    private String title;
    private String orderId;
    private SleepSignUpSuccessModel sleepSignUpSuccessModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sign_up_result;
    }

    @Override
    protected void initView() {
        // orderId decides the data source for both initView and initHttpData.
        orderId = getIntent().getStringExtra("orderId");
        boolean isShow = getIntent().getBooleanExtra("isShow",false);

        // With no order id the model must come from the intent; setData accepts null and then
        // leaves the views unchanged.
        if(TextUtils.isEmpty(orderId)){
            sleepSignUpSuccessModel = (SleepSignUpSuccessModel) getIntent().getSerializableExtra("sleepSignUpSuccess");
            setData(sleepSignUpSuccessModel);
        }

        // isShow defaults to false, so a caller that does not pass it sees neither the success
        // line nor the tips block.
        tv_success.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ll_tips.setVisibility(isShow ? View.VISIBLE : View.GONE );

        title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to 我的活动.
        if(TextUtils.isEmpty(title)){
            setMyTitle("我的活动");
        }else{
            setMyTitle(title);
        }

    }

    /**
     * Info and the participant list are checked separately, so a reply that has only one of them
     * still fills its own views. An empty price is shown as "￥0" and an empty package name as 无.
     */
    private void setData(SleepSignUpSuccessModel sleepSignUpSuccessModel) {
        if(sleepSignUpSuccessModel != null){

            SleepSignUpSuccessModel.Info info = sleepSignUpSuccessModel.getInfo();
            if(info != null){
                tv_acitivity_name.setText(info.getName());
                tv_acitivity_time.setText(info.getTime());
                tv_tips.setText(info.getNote());
                tv_acitivity_money.setText("￥"+(TextUtils.isEmpty(info.getMeal_money()) ? "0" :info.getMeal_money()));
                tv_acitivity_type.setText(TextUtils.isEmpty(info.getMeal_name()) ? "无" :info.getMeal_name() );
            }

            // Only the first participant is shown. Sex "1" reads as 男, and anything else, null
            // included, reads as 女.
            if(sleepSignUpSuccessModel.getSign() != null && sleepSignUpSuccessModel.getSign().size()  > 0){
                SleepPersionInfoModel sleepPersionInfoModel = sleepSignUpSuccessModel.getSign().get(0);
                tv_name.setText(sleepPersionInfoModel.getName());
                tv_old.setText(sleepPersionInfoModel.getAge());
                tv_mobile.setText(sleepPersionInfoModel.getPhone());
                tv_sex.setText("1".equals(sleepPersionInfoModel.getSex()) ? "男" :"女");
            }
        }

    }

    @Override
    protected void initHttpData() {

        // Requests the details only when initView found an order id; otherwise nothing is fetched.
        if(!TextUtils.isEmpty(orderId)){

            HttpUtils httpUtils = new HttpUtils(this);
            Map<String, Object> map = new HashMap<>();
            map.put("shaky_order_id",orderId);
            httpUtils.setFastParseJsonType(1, SleepSignUpSuccessModel.class);
            httpUtils.request("https://www.app.example:8080/patient/Shaky/getMyShakyDetail", map,
                    new Callback<SleepSignUpSuccessModel>() {
                        @Override
                        public void onSucceed(String msg, String code, SleepSignUpSuccessModel sleepSignUpSuccess) {

                            // A non-200 code or a null body leaves the views as they were, and
                            // failures are ignored.
                            if(code.equals("200")){
                                if(sleepSignUpSuccess != null){
                                     setData(sleepSignUpSuccess);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {

                        }

                        @Override
                        public void onFinish(int what) {

                        }

                        @Override
                        public void onStart(int what) {

                        }
                    });

        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
    }
}
