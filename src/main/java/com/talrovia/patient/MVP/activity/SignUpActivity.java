/*
 * Collects one person's name, sex, age and phone for a sign-up, then either submits it directly or
 * hands it to a payment screen, depending on the shaky type in the details passed in the launching
 * intent. initView reads the intent extras, fills the package list adapter and decides which of
 * the two action buttons is shown. onItemClick records the chosen package's id and price. pay and
 * submit both validate the form with isInput before building the participant record. submit posts
 * the record and on success opens SignUpResultActivity, while pay serializes shaky_id, meal_id and
 * the record to JSON and starts PaymentVideoDocotrActivity; each path finishes this activity once
 * it navigates away.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.SleepDetailsModel;
import com.talrovia.patient.MVP.model.SleepInfoModel;
import com.talrovia.patient.MVP.model.SleepPersionInfoModel;
import com.talrovia.patient.MVP.model.SleepSignUpSuccessModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.PaymentVideoDocotrActivity;
import com.talrovia.patient.adapter.recyclerview.SleepInfoAdapter;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpActivity extends BaseActivity implements SleepInfoAdapter.OnItemClickListener {

    @BindView(R.id.ev_mobile)
    EditText ev_mobile;
    @BindView(R.id.ev_name)
    EditText ev_name;
    @BindView(R.id.ev_old)
    EditText ev_old;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_meal)
    LinearLayout ll_meal;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tips_textview)
    TextView tips_textview;
    @BindView(R.id.confirm_textview)
    TextView confirm_textview;
    @BindView(R.id.pay_textview)
    TextView pay_textview;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.info_recylerview)
    RecyclerView info_recylerview;
    /**
     * Read from the "sleepDetails" extra. Its shaky supplies the id sent by both actions and the
     * note shown as tips, and its meal list fills the adapter. It stays null if the extra is
     * absent, and then the layout's default button visibility is left as it is.
     */
    private SleepDetailsModel sleepDetailsModel;
    /**
     * Built once by initSex and reused; selSex only shows it while it is not already on screen.
     */
    private OptionsPickerView sexOptions;
    private SleepInfoAdapter sleepInfoAdapter;
    /**
     * Passed on to SignUpResultActivity so the result screen keeps the same title.
     */
    private String title;
    private String id ;
    /**
     * Id of the package last tapped in the list. It stays null until onItemClick runs, and pay
     * sends it as meal_id.
     */
    private String meal_id;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initView() {
        // Each extra comes from the launching activity, and a missing one yields null here.
        sleepDetailsModel = (SleepDetailsModel) getIntent().getSerializableExtra("sleepDetails");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        setMyTitle(title);

        sleepInfoAdapter = new SleepInfoAdapter(getApplicationContext());
        info_recylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL,false));
        sleepInfoAdapter .setOnItemClickListener(this);
        info_recylerview.setAdapter(sleepInfoAdapter);
        if(sleepDetailsModel != null){

            // Only a shaky_type of exactly "2" switches to the paid flow, which shows the package
            // list, price and pay button and hides confirm. A null shaky, an empty type or any
            // other value shows only the confirm button.
            if(sleepDetailsModel.getShaky() != null && !TextUtils.isEmpty(sleepDetailsModel.getShaky().getShaky_type()) && sleepDetailsModel.getShaky().getShaky_type().equals("2")){
                ll_meal.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.VISIBLE);
                pay_textview.setVisibility(View.VISIBLE);
                confirm_textview.setVisibility(View.GONE);
            }else{
                ll_meal.setVisibility(View.GONE);
                tv_money.setVisibility(View.GONE);
                pay_textview.setVisibility(View.GONE);
                confirm_textview.setVisibility(View.VISIBLE);
            }
            // The package list is given to the adapter whether or not the paid flow is visible.
            sleepInfoAdapter.setActivityModels(sleepDetailsModel.getMeal());
            if(sleepDetailsModel.getShaky() != null){
                tips_textview.setText(sleepDetailsModel.getShaky().getNote());
            }
        }

        // The sex picker is prepared here so that selSex can show it at any later tap.
        initSex();
    }

    /**
     * No request is made at start; this screen works only from the intent extras.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * 判断输入是否合法
     */
    private boolean isInput() {

        // Checks name, sex, age and phone in that order and stops at the first empty one, showing
        // that field's hint as the toast, so each tap gives one message at most. Only emptiness is
        // checked, so any non-empty text passes.
        if (TextUtils.isEmpty(ev_name.getText().toString())) {
            showToast(ev_name.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(tv_sex.getText().toString())) {
            showToast(tv_sex.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(ev_old.getText().toString())) {
            showToast(ev_old.getHint().toString());
            return false;
        } else if (TextUtils.isEmpty(ev_mobile.getText().toString())) {
            showToast( ev_mobile.getHint().toString());
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.pay_textview)
    public void pay(View v){

        if (isInput()) {

            // tv_money is only set by onItemClick, so text of exactly "￥0" is taken to mean that
            // no package was picked. A package whose money is 0 also produces "￥0" and is refused
            // the same way.
            if( "￥0".equals(tv_money.getText().toString())){
                showToast("请选择套餐");
                return ;
            }

            // The text "男" maps to "1" and any other text maps to "2"; SignUpResultActivity
            // reverses this mapping.
            String sex = "男".equals(tv_sex.getText().toString()) ? "1" : "2";
            // The single participant is wrapped in a one-element list before it is sent.
            List<SleepPersionInfoModel> sign = new ArrayList<>();
            SleepPersionInfoModel info = new SleepPersionInfoModel();
            info.setName(ev_name.getText().toString());
            info.setAge(ev_old.getText().toString());
            info.setPhone(ev_mobile.getText().toString());
            info.setSex(sex);
            sign.add(info);

            Intent intent = new Intent(this, PaymentVideoDocotrActivity.class);

            // fastjson turns this map into the last PaymentData argument, so the three keys travel
            // to the payment screen as one JSON string.
            Map<String, Object> map = new HashMap<>();
            map.put("shaky_id",sleepDetailsModel.getShaky().getId());
            map.put("meal_id",meal_id);
            map.put("info",sign);

            // The amount is the shown price with the ￥ sign stripped, so "￥128" becomes "128". The
            // other arguments are passed as constants.
            PaymentData data = new PaymentData("buyshaky", tv_money.getText().toString().replace("￥",""), "0", "SHAKY",
                    "SHAKY", "0", JSONObject.toJSONString(map));
            intent.putExtra("paymentData", data);
            startActivity(intent);
            // This form is closed so that going back from the payment screen does not return to
            // it.
            finish();
        }
    }

    @OnClick(R.id.confirm_textview)
    public void submit(View v){
        if(isInput()){
            String sex = "男".equals(tv_sex.getText().toString()) ? "1" : "2";

            List<SleepPersionInfoModel> sign = new ArrayList<>();
            SleepPersionInfoModel info = new SleepPersionInfoModel();
            info.setName(ev_name.getText().toString());
            info.setAge(ev_old.getText().toString());
            info.setPhone(ev_mobile.getText().toString());
            info.setSex(sex);
            sign.add(info);

            HttpUtils httpUtils = new HttpUtils(this);
            Map<String, Object> map = new HashMap<>();
            map.put("shaky_id",sleepDetailsModel.getShaky().getId());
            // Unlike pay, the participant list is sent as its own JSON string under "extra", and
            // no meal_id is included.
            map.put("extra", JSONObject.toJSONString(sign));
            // The response is parsed as SleepSignUpSuccessModel, which is the type onSucceed
            // receives.
            httpUtils.setFastParseJsonType(1, SleepSignUpSuccessModel.class);
            httpUtils.request("https://www.app.example:8080/patient/Shaky/checkShaky", map,
                    new Callback<SleepSignUpSuccessModel>() {
                        @Override
                        public void onSucceed(String msg, String code, SleepSignUpSuccessModel sleepSignUpSuccess) {

                            // Success needs code "200" and a non-null info. Every other reply,
                            // including a 200 with no info, is shown as already signed up.
                            if(code.equals("200") && sleepSignUpSuccess != null && sleepSignUpSuccess.getInfo() != null){
                                showToast("报名成功");
                                // The note from the details is copied onto the result so the
                                // result screen can show it as tips without another request.
                                sleepSignUpSuccess.getInfo().setNote(sleepDetailsModel.getShaky().getNote());
                                Intent intent = new Intent(getApplicationContext(), SignUpResultActivity.class);
                                intent.putExtra("title", title);
                                // isShow true makes the result screen show its success line and
                                // tips block.
                                intent.putExtra("isShow",true);
                                intent.putExtra("sleepSignUpSuccess", sleepSignUpSuccess);
                                startActivity(intent);
                                finish();
                            }else{
                                showToast("您已经报过名了");
                            }

                        }

                        // No handling on failure, start or finish, so the form stays as it is.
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

    /**
     * 初始化选择器
     */
    private void initSex() {
        sexOptions = new OptionsPickerView(this);
        // 选项1

        final ArrayList<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");

        sexOptions.setTitle("性别");
        sexOptions.setPicker(sex);//一级选择器
        sexOptions.setCyclic(false);
        // options1 indexes the sex list, so position 0 gives 男 and position 1 gives 女. Only the
        // first-level position matters for this single-level picker.
        sexOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tv_sex.setText(sex.get(options1));
            }
        });

    }

    @OnClick(R.id.ll_sex)
    public void selSex(View view){

        CommentUtil.closeInput(ev_name);

        // The isShowing check stops repeated taps from reopening the picker while it is already
        // open.
        if(sexOptions != null && !sexOptions.isShowing()){
            sexOptions.show();
        }
    }
    @Override
    protected void refreshView() {
        super.refreshView();
    }

    /**
     * Single-choice selection: every package in the adapter is unchecked, then the tapped one is
     * checked. Its price is shown, for example "￥128", and its id is kept in meal_id for pay.
     */
    @Override
    public void onItemClick(SleepInfoModel sleepInfoModel) {

        if(sleepInfoAdapter != null && sleepInfoAdapter.getActivityModels() != null){
            for(SleepInfoModel itemSleepInfoModel:sleepInfoAdapter.getActivityModels()){
                itemSleepInfoModel.setChecked(false);
            }
        }
        if(sleepInfoModel != null){
            sleepInfoModel.setChecked(true);
        }

        tv_money.setText("￥"+sleepInfoModel.getMoney());

        meal_id = sleepInfoModel.id;

        // The refresh is posted to the RecyclerView's queue instead of being called at once, so it
        // runs after the current click handling returns.
        info_recylerview.post(new Runnable() {
            @Override
            public void run() {
                sleepInfoAdapter.notifyDataSetChanged();
            }
        });
    }
}
