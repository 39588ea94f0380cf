/*
 * Shows and edits the user's name, sex and birth month, loading the stored values from the server
 * and saving edits back. initHttpData sets the title, creates the two pickers and then requests
 * the stored profile. That response, or a failure, configures the pickers through initPopDialog,
 * so the pickers must exist before the request returns. Picker selections write into the sex and
 * birth TextViews, and the finish button reads those TextViews back, validates them and posts
 * them. A successful save computes an age from the birth year, broadcasts it over EventBus and
 * closes the activity.
 */
package com.talrovia.patient.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PhoneUserInfo;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息页面
 */
public class PhonePersonInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.tv_user_info_sex)
    TextView tv_user_info_sex;

    @BindView(R.id.tv_user_info_birth)
    TextView tv_user_info_birth;

    /**
     * Created in initHttpData but given its options only when the profile request ends, in
     * initPopDialog; onViewClicked shows it and onKeyDown dismisses it.
     */
    private OptionsPickerView sexOptions;

    /**
     * Built with the YEAR_MONTH type, so the user picks only a year and month.
     */
    private TimePickerView birthOption;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_phone_person_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initHttpData() {
        setMyTitle("个人信息");

        //创建弹窗合集
        sexOptions = new OptionsPickerView(PhonePersonInfoActivity.this);
        // The pickers are built before getPersonInfo runs because both of that request's outcomes
        // call initPopDialog, which configures these objects.
        birthOption = new TimePickerView(PhonePersonInfoActivity.this, TimePickerView.Type.YEAR_MONTH);

        //获取个人信息
        getPersonInfo();
    }

    /**
     * 获取个人信息
     */
    private void getPersonInfo() {
        String url = "https://api.example:8080/patient/Appoint/queryUserInfo";
        // Sends an empty parameter map. The server's status string decides between filling the
        // fields and falling back to defaults.
        new HttpUtils(PhonePersonInfoActivity.this).request(url, new HashMap<String, String>(), new Callback<String>() {
            @Override
            public void onSucceed(String response, String status, String msg) {
                // Only status "200" reads the profile. Any other status takes the same default
                // path as a network failure.
                if (status.equals("200")) {
                    // name, sex and birthday come from the nested data object. Empty values leave
                    // the existing view text as it is.
                    String dataJson = JsonUtils.getSinglePara(response, "data");

                    String name = JsonUtils.getSinglePara(dataJson, "name");
                    String sex = JsonUtils.getSinglePara(dataJson, "sex");
                    String birth = JsonUtils.getSinglePara(dataJson, "birthday");
                    if (!TextUtils.isEmpty(name)) {
                        et_name.setText(name);
                    }

                    // sexInt is the picker index: 0 for 男, 1 for 女. Any non-empty sex other than
                    // "女" is still displayed as sent but keeps index 0.
                    int sexInt = 0;
                    if (!TextUtils.isEmpty(sex)) {
                        tv_user_info_sex.setText(sex);
                        tv_user_info_sex.setTextColor(Color.BLACK);
                        if (sex.equals("女")) {
                            sexInt = 1;
                        }
                    }

                    // Same pattern getTime uses to write the field. For example "1985年03月" parses
                    // to March 1985, so loaded and saved values match.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月");
                    Date outputDate = null;
                    try {
                        // Sets the picker's starting position to June 1970. The literal fits the
                        // pattern, so it is not expected to throw.
                        outputDate = outputFormat.parse("1970年06月");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A non-empty birthday is shown exactly as sent only if it parses. Otherwise the
                    // field keeps its layout text and the picker keeps the June 1970 default.
                    if (!TextUtils.isEmpty(birth)) {
                        try {
                            outputDate = outputFormat.parse(birth);
                            tv_user_info_birth.setText(birth);
                            tv_user_info_birth.setTextColor(Color.BLACK);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    initPopDialog(sexInt,outputDate);
                } else {
                    // Non-200 status: the sex picker starts on 男 and the birth picker on June
                    // 1970, and the views keep their layout text.
                    initDefaultPopDialog();
                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                initDefaultPopDialog();
            }
        });
    }

    /**
     * Uses the same defaults as the parse path in getPersonInfo: index 0 (男) and June 1 1970.
     * Calendar.getInstance keeps the current time of day.
     */
    private void initDefaultPopDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1970, Calendar.JUNE, 1);
        initPopDialog(0, calendar.getTime());
    }

    /**
     * 初始化弹窗合集
     */
    private void initPopDialog(int sexInt,Date date) {
        // The list order sets the index mapping (0 is 男, 1 is 女) that sexInt from getPersonInfo
        // relies on.
        final List<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        sexOptions.setPicker(sex);
        sexOptions.setCyclic(false);
        sexOptions.setSelectOptions(sexInt);
        // A selection writes its label into the TextView. The finish button later reads the sex
        // from that TextView.
        sexOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_user_info_sex.setText(sex.get(options1));
                tv_user_info_sex.setTextColor(Color.BLACK);
            }
        });
        Calendar calender2 = Calendar.getInstance();
        // Selectable years run from 1916 through the current calendar year.
        birthOption.setRange( 1916, calender2.get(Calendar.YEAR));
        birthOption.setTime(date);
        birthOption.setCyclic(false);
        birthOption.setCancelable(true);
        // The chosen date goes through getTime, so the field always holds the yyyy年MM月 form that
        // savePersonInfo splits on 年.
        birthOption.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_user_info_birth.setText(getTime(date));
                tv_user_info_birth.setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * 保存个人信息
     */
    private void savePersonInfo(final String name, final String sex, final String birth) {

        String url = "https://api.example:8080/patient/Appoint/saveUserInfo";

        HttpUtils httpUtils = new HttpUtils(PhonePersonInfoActivity.this);
        // The sex value is sent under the key "gender", while the load request reads it as "sex".
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("gender", sex);
        map.put("birthday", birth);

        httpUtils.request(url, map, new Callback<String>() {
            @Override
            public void onSucceed(String response, String status, String msg) {
                // Any other status, and onFailed, do nothing, so the page stays open with the
                // user's edits.
                if (status.equals("200")) {

                    CommentUtil.closeInput(et_name);

                    Calendar calendar = Calendar.getInstance();
                    // The age is the current year minus the text before 年. For example, "1985年03月"
                    // gives "1985", and the month is ignored.
                    String[] yearStr = birth.split("年");
                    int time = calendar.get(Calendar.YEAR) - Integer.parseInt(yearStr[0]);
                    PhoneUserInfo info = new PhoneUserInfo(name,sex,time+"岁");
                    // Subscribers that match the "phone_person_info_save_successful" key receive
                    // the name, sex and an age string such as "35岁". The activity then removes
                    // itself.
                    EventBus.getDefault().post(new EventBusModel("phone_person_info_save_successful", info));
                    removeActivity(PhonePersonInfoActivity.this);
                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }


    //---------------------------------------------生命周期和controller相关------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open picker instead of leaving the page. The sex picker is checked first,
        // and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (sexOptions.isShowing()) {
                sexOptions.dismiss();
                return true;
            } else if (birthOption.isShowing()) {
                birthOption.dismiss();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by the birth picker's listener. Its pattern matches the one getPersonInfo parses.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    @OnClick({R.id.rl_user_info_sex, R.id.rl_user_info_birth, R.id.bt_finsh_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info_sex:
                // The keyboard is closed first so it does not cover the picker.
                CommentUtil.closeInput(et_name);//关闭软键盘
                sexOptions.show();
                break;
            case R.id.rl_user_info_birth:
                CommentUtil.closeInput(et_name);//关闭软键盘
                birthOption.show();
                break;
            case R.id.bt_finsh_info:
                // The name is trimmed, so a name of only spaces counts as empty. Sex and birth are
                // read as displayed, and the text 请选择 marks an unchosen field. Only the first
                // missing field is reported, checked in the order name, sex, birth.
                String name = et_name.getText().toString().trim();
                String sex = tv_user_info_sex.getText().toString();
                String birth = tv_user_info_birth.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入您的姓名");
                } else if (sex.equals("请选择")) {
                    showToast("请选择性别");
                } else if (birth.equals("请选择")) {
                    showToast("请选择出生年月");
                } else {
                    savePersonInfo(name, sex, birth);
                }
                break;
        }
    }
}
