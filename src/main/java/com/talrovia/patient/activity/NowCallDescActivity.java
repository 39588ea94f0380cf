/*
 * Collects a quick consultation request: symptoms chosen from a tag list supplied by the server, a
 * written description and a date. After a confirmation dialog it saves the step and opens payment.
 * initView reads busid and type from the intent and builds the date picker, while initHttpData
 * loads the symptom list together with pocket and favour, which are later used for the dialog text
 * and PaymentData. A click on confirm goes through onViewClicked, then onConfirmClick validates
 * the input and shows the dialog, then confirAsk saves and starts PaymentActivity. An EventBus
 * event with code "finish_now_call" closes the screen.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.logger.Logger;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.NowCallAskDescModel;
import com.talrovia.patient.model.NowCallModel;
import com.talrovia.patient.model.PaymentData;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.autoflowlayout.AutoFlowLayout;
import com.talrovia.patient.view.autoflowlayout.FlowAdapter;
import com.talrovia.patient.view.dialog.AlertDialog;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.bboylin.universialtoast.UniversalToast;

public class NowCallDescActivity extends BaseActivity {
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.flowLayout)
    AutoFlowLayout<String> flowLayout;
    @BindView(R.id.pywa_kswz_DateText)
    TextView pywa_kswz_DateText;
    @BindView(R.id.et_content)
    EditText et_content;

    private List<String> symptomList;
    /**
     * pocket and favour stay null until the symptom request succeeds; both are then passed on to
     * the dialog message and to PaymentData.
     */
    private String pocket;
    private String favour;
    private TimePickerView birthOption;
    private String busid;
    private String type;

    @Override
    protected void initView() {
        getMyTitleBarView().getBottomLine().setVisibility(View.GONE);
        busid = getIntent().getStringExtra("busid");
        type = getIntent().getStringExtra("type");
        setMyTitle("快速咨询");
        // When the keyboard opens, the scroll view is moved to its end, posted so the scroll
        // happens after the layout has resized.
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int i) {
                if (keyboardVisible) {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                return false;
            }
        });
        initPickerView();
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The callback is typed to NowCallAskDescModel to match the class registered here, so
        // onSucceed receives a parsed object instead of a raw string.
        httpUtils.setFastParseJsonType(1,NowCallAskDescModel.class);
        httpUtils.request("https://www.app.example:8080/patient/Rcall/step1", map, new Callback<NowCallAskDescModel>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String urlPath, String code, NowCallAskDescModel result) {
                if (code.equals("200")) {
                    Logger.i(result.toString());
                    // symptomList must be assigned before showSymptomList, which builds the
                    // adapter from that field.
                    symptomList = result.getSymptoms();
                    showSymptomList();
                    favour = result.getFavour();
                    pocket = result.getPocket();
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

    private void showSymptomList() {
        flowLayout.setAdapter(new SymptomAdapter(symptomList));
    }

    @OnClick({R.id.pywa_kswz_selectDate, R.id.tv_confirm_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pywa_kswz_selectDate:// 选择发生时间
                //时间选择器
                if (birthOption != null && !birthOption.isShowing()) {
                    birthOption.show();
                }
                break;
            case R.id.tv_confirm_ask:// 确定提问
                onConfirmClick();
                break;
        }
    }

    /*
     * 初始化时间选择器
     * */
    private void initPickerView() {
        birthOption = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        birthOption.setTitle("发生时间");
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from 2000 to the current year at the moment the screen is created.
        birthOption.setRange(2000, calendar.get(Calendar.YEAR));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The fixed string only sets the wheel's starting position; it matches the pattern, so
            // the parse succeeds.
            Date bd = sdf.parse("2020-01-01");
            birthOption.setTime(bd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        birthOption.setCyclic(false);
        birthOption.setCancelable(true);
        //时间选择后回调
        birthOption.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is shown in the same yyyy-MM-dd form used to set the starting
                // value.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = format.format(date);
                pywa_kswz_DateText.setText(dateStr);
            }
        });
    }


    /**
     * Builds one label view per symptom string. Selection is read back later from the tv_text
     * label of each checked view.
     */
    class SymptomAdapter extends FlowAdapter<String> {
        public SymptomAdapter(List<String> dataList) {
            super(dataList);
        }

        @Override
        public View getView(int position) {
            View rootView = LayoutInflater.from(NowCallDescActivity.this)
                    .inflate(R.layout.item_fast_cosult_medicine, flowLayout, false);
            TextView label = rootView.findViewById(R.id.tv_text);
            label.setText(getItem(position));
            return rootView;
        }
    }

    private void onConfirmClick() {
        final List<String> selectedSymptom = getSelectedSymptom();
        // At least one symptom and a non-blank description are required, checked in that order;
        // each failure shows a centred toast and stops.
        if (selectedSymptom.size() == 0) {
            UniversalToast.makeText(this, "请至少选择一个症状", Toast.LENGTH_SHORT)
                    .setGravity(Gravity.CENTER, 0, 0).show();
            return;
        }
        final String symdesc = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(symdesc)) {
            UniversalToast.makeText(this, "请填写症状描述", Toast.LENGTH_SHORT)
                    .setGravity(Gravity.CENTER, 0, 0).show();
            return;
        }

        // When type is "video" the notice says the doctor will start a video chat; for any other
        // type it says the doctor will phone.
        String s = CommentUtil.isEquals(type, "video") ? "医生会向你发起视频聊天" : "医生会主动拨打您的电话";
        new AlertDialog(this, 1)
                .builder()
                .setTitle("咨询须知")
                .setMsg("1、提问后系统为您随机匹配医生\n2、" + s + "\n3、先付费，后咨询，咨询价格为" + pocket + "元\n4、若无医生接诊全额退款")
                .setCancelable(false)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The symptoms and description were captured when confirm was tapped, so
                        // edits made while the dialog is open are not sent.
                        confirAsk(selectedSymptom, symdesc, busid);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private List<String> getSelectedSymptom() {
        List<String> selectedSymptom = new ArrayList<>();
        // The symptom strings are taken from the displayed label text of the checked views, not
        // from symptomList, so they are exactly what the user saw.
        List<View> checkedViews = flowLayout.getCheckedViews();
        for (int i = 0; i < checkedViews.size(); i++) {
            TextView tvText = checkedViews.get(i).findViewById(R.id.tv_text);
            selectedSymptom.add(tvText.getText().toString());
        }
        return selectedSymptom;
    }

    private void confirAsk(List<String> symptomList, String symdesc, String busid) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        // The selected symptoms travel as one JSON array string, e.g. ["a","b"] becomes the
        // parameter value "[\"a\",\"b\"]".
        map.put("symptom", JSONObject.toJSONString(symptomList));
        map.put("symdesc", symdesc);
        map.put("busid", busid);
        map.put("type", type);
        httpUtils.request("https://www.app.example:8080/patient/Rcall/saveStep1", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String urlPath, String code, String result) {
                if (code.equals("200")) {
                    Intent intent = new Intent(NowCallDescActivity.this, PaymentActivity.class);
                    // The raw save response is wrapped in a NowCallModel and serialized to JSON
                    // inside PaymentData, alongside the price and favour loaded earlier.
                    intent.putExtra("paymentData", new PaymentData(
                            "now_call_ask",
                            pocket,
                            favour,
                            "ZX",
                            "ZX_1",
                            "0",
                            JSONObject.toJSONString(new NowCallModel(result))));
                    intent.putExtra("type", type);
                    startActivity(intent);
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

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("finish_now_call")) {
            removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_now_call_desc;
    }
}
