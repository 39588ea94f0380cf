/*
 * Collects a name typed into et_name plus sex, birth year-month and education chosen from three
 * pickers, then stores them together as one JSON string in user preferences and opens
 * WskxCardTestActivity with type "startGame". initView builds the pickers once, and each picker's
 * selection callback writes the chosen text into its TextView through setPersonalInfoContent. That
 * method also sets the view's activated flag, and onClickView uses this flag as well as non-empty
 * text to decide whether each picked field counts as filled.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.WskxPersonalInfoModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.WskxCardTestActivity;
import com.talrovia.patient.utils.UserSPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WskxPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_edu)
    TextView tv_edu;

    /**
     * The three pickers are created in initOptionDialog during initView, and onClickView
     * null-checks them before showing one.
     */
    private OptionsPickerView<String> sexOptions;
    private TimePickerView birthOption;
    private OptionsPickerView<String> educationOptions;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        setMyTitle("基本信息");
        initOptionDialog();
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Each option list is captured as a final local, so a selection listener maps the chosen index
     * options1 straight to its string; for example, index 1 in the education list gives the second
     * entry.
     */
    private void initOptionDialog() {
        sexOptions = new OptionsPickerView<>(this);
        final ArrayList sex = new ArrayList();
        sex.add("男");
        sex.add("女");
        sexOptions.setTitle("性别");
        sexOptions.setPicker(sex);
        sexOptions.setCyclic(false);
        sexOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                setPersonalInfoContent(tv_sex, (String) sex.get(options1));
            }
        });

        // The year range ends at the year read when the picker is built, so it does not move
        // forward while the screen stays open.
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        birthOption = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        birthOption.setTitle("出生年月");
        birthOption.setRange(1916, nowYear);
        // The same format both parses the default date and formats the user's choice, so tv_birth
        // ends up with text such as "1990年03月" for a March 1990 selection.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        Date defaultDate;
        try {
            // If parsing fails, the exception is only printed and the picker keeps whatever
            // initial time it already had.
            defaultDate = format.parse("1981年01月");
            birthOption.setTime(defaultDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        birthOption.setCyclic(false);
        birthOption.setCancelable(true);
        birthOption.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                setPersonalInfoContent(tv_birth, format.format(date));
            }
        });

        educationOptions = new OptionsPickerView<>(this);
        final ArrayList educations = new ArrayList();
        educations.add("小学");
        educations.add("初中");
        educations.add("高中");
        educations.add("大专");
        educations.add("本科");
        educations.add("硕士");
        educations.add("博士");
        educations.add("其他");
        educationOptions.setTitle("文化程度");
        educationOptions.setPicker(educations);
        educationOptions.setCyclic(false);
        educationOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                setPersonalInfoContent(tv_edu, (String) educations.get(options1));
            }
        });

    }

    /**
     * Non-empty text is shown and marks the view activated, while empty or null text shows the
     * prompt string and clears the flag; the flag is what the start button checks later.
     */
    private void setPersonalInfoContent(TextView tv, String text) {
        boolean activated = !TextUtils.isEmpty(text);
        tv.setActivated(activated);
        tv.setText(activated ? text : getString(R.string.eva_personal_info_content_prompt));
    }

    /**
     * The five ids are dispatched here by view id, and any other id falls through to the default
     * branch with no effect.
     */
    @OnClick({R.id.ll_sex, R.id.ll_birth, R.id.ll_edu, R.id.btn_start_game, R.id.rl_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_sex :
                // The isShowing check keeps a second tap from reopening a picker that is already
                // visible.
                if (sexOptions != null && !sexOptions.isShowing()) {
                    CommentUtil.closeInput(et_name);
                    sexOptions.show();
                }
                break;
            case R.id.ll_birth :
                if (birthOption != null && !birthOption.isShowing()) {
                    CommentUtil.closeInput(et_name);
                    birthOption.show();
                }
                break;
            case R.id.ll_edu :
                if (educationOptions != null && !educationOptions.isShowing()) {
                    CommentUtil.closeInput(et_name);
                    educationOptions.show();
                }
                break;
            case R.id.btn_start_game:
                String name = et_name.getText().toString();
                String sex = tv_sex.getText().toString();
                String birth = tv_birth.getText().toString();
                String edu = tv_edu.getText().toString();
                // Text alone is not enough, because a field still showing the prompt string has
                // non-empty text but is not activated. An unset sex field therefore fails here and
                // shows the toast.
                if (TextUtils.isEmpty(name)
                        || TextUtils.isEmpty(birth)
                        || TextUtils.isEmpty(sex)
                        || TextUtils.isEmpty(edu)
                        || !tv_sex.isActivated()
                        || !tv_birth.isActivated()
                        || !tv_edu.isActivated()) {
                    showToast("请把上面的信息填写完整");
                    return;
                }

                //保存数据到sp
                savePersonalInfo(new WskxPersonalInfoModel(name, sex, birth, edu));

                Intent intent = new Intent(WskxPersonalInfoActivity.this, WskxCardTestActivity.class);
                intent.putExtra("type", "startGame");
                startActivity(intent);
                // finish removes this screen from the back stack, so going back from the card test
                // screen does not land here.
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * fastjson serializes the model's properties, and the result is stored under the key
     * "WSKX_PERSONAL_INFO", which any reader must use as well.
     */
    private void savePersonalInfo(WskxPersonalInfoModel infoModel) {
        UserSPUtil.put("WSKX_PERSONAL_INFO", JSONObject.toJSONString(infoModel));
    }
}
