/*
 * Shows the result of a test session: a summary text in tvResult, a list of per-card results in
 * the recycler view, and up to four personal-info lines. initView picks one of two paths from the
 * "history" extra. For a fresh result, it reads personal info from UserSPUtil and lists the
 * WskxServerResult card data passed in the intent. When that info exists, it also uploads
 * everything through sendResultDataToServer, whose reply fills the summary and clears the stored
 * state. For a history review, it takes personal info from intent extras, and getHistory fetches
 * both the summary and the list by round id.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.model.WskxPersonalInfoModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.WskxResultAdapter;
import com.talrovia.patient.model.WskxResult;
import com.talrovia.patient.model.WskxServerResult;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.UserSPUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.recyclerview.MyRecyclerView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WskxTestResultActivity extends BaseActivity {

    @BindView(R.id.img_result_back)
    ImageView imgResultBack;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_rcy)
    MyRecyclerView tvRcy;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    private StatisticsHttpUtils utils;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        hideTitleBar();
        utils = new StatisticsHttpUtils();
        Intent itt = getIntent();
        // A missing "history" extra reads as 0, which is the fresh-result path; any other value,
        // such as 1, takes the history path and expects "roundid" and the personal-info extras.
        int his = itt.getIntExtra("history", 0);
        if (his == 0) {
            // The personal info is read from the saved "WSKX_PERSONAL_INFO" entry.
            // sendResultDataToServer reads it again and removes it only after a successful save,
            // so it is missing here only when the activity is re-created after that save.
            WskxPersonalInfoModel model = JSONObject.parseObject(UserSPUtil.getString("WSKX_PERSONAL_INFO"), WskxPersonalInfoModel.class);
            if (model != null) {
                setText(model.realname, model.sex, model.birthday, model.education);
            } else {
                // With no stored info, passing all nulls hides both info rows and blanks the four
                // labels.
                setText(null, null, null, null);
            }
            // The card list is shown at once from local data, while tvResult keeps its layout text
            // until the upload reply arrives. The extra must be present, since getCardDatas is
            // called on it directly.
            WskxServerResult wskxServerResult = getIntent().getParcelableExtra("wskxResult");
            initRcy(wskxServerResult.getCardDatas());
            // 发给服务器
            if (model != null) {
                // Guarded because sendResultDataToServer re-reads the same entry and dereferences
                // its fields, which would throw on a null model.
                sendResultDataToServer(wskxServerResult);
            }
        } else {
            // 历史回顾从别的页面获取数据
            String roundid = itt.getStringExtra("roundid");
            setText(itt.getStringExtra("realname"), itt.getStringExtra("sex"), itt.getStringExtra("birthday"), itt.getStringExtra("edu"));
            getHistory(roundid);
        }
    }

    /**
     * Each row is hidden only when both of its fields are empty. For example, realname null and
     * sex "男" keep llTop visible, with tvRealName blank and tvSex showing "性别:男". Non-empty values
     * get a fixed label prefix; empty ones clear the label.
     */
    private void setText(String realname, String sex, String birth, String edu) {
        if (TextUtils.isEmpty(realname) && TextUtils.isEmpty(sex)) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(birth) && TextUtils.isEmpty(edu)) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(realname)) {
            tvRealName.setText("姓名:" + realname);
        } else {
            tvRealName.setText("");
        }
        if (!TextUtils.isEmpty(sex)) {
            tvSex.setText("性别:" + sex);
        } else {
            tvSex.setText("");
        }
        if (!TextUtils.isEmpty(birth)) {
            tvBirthday.setText("出生年月:" + birth);
        } else {
            tvBirthday.setText("");
        }
        if (!TextUtils.isEmpty(edu)) {
            tvEdu.setText("教育程度:" + edu);
        } else {
            tvEdu.setText("");
        }
    }

    /**
     * Requests the stored detail for one round. On code "200" it puts data.text into tvResult and
     * parses data.progress as a JSON array of WskxResult for the list. Other codes and failures
     * leave the screen as initView set it up.
     */
    private void getHistory(String roundid) {
        Map map = new HashMap<>();
        map.put("roundid", roundid);
        new HttpUtils(this).request("https://api.patient-app.example:8080/patient/Wskx/wskxDetail", map, new Callback() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String response, String code, Object msg) {
                if (code.equals("200")) {
                    String data = JsonUtils.getSinglePara(response, "data");
                    String progress = JsonUtils.getSinglePara(data, "progress");
                    String text = JsonUtils.getSinglePara(data, "text");
                    tvResult.setText(text);
                    List<WskxResult> wskxResults = JSONObject.parseArray(progress, WskxResult.class);
                    initRcy(wskxResults);
                }
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Sends the test type, token, start and end times, card data and personal info in one request;
     * cardDatas goes as a single JSON string rather than as separate parameters.
     */
    private void sendResultDataToServer(WskxServerResult result) {
        Map params = new HashMap<>();
        params.put("utoken", result.getUtoken());
        // 数据类型
        params.put("type", result.getType());
        // 测试总时间起点
        params.put("totalStartTime", result.getTotalStartTime());
        // 测试总时间结束点
        params.put("totalEndTime", result.getTotalEndTime());
        // 测试流程数据
        String cardDatas = JSONObject.toJSONString(result.getCardDatas());
        params.put("cardDatas", cardDatas);
        // Read again from storage rather than passed in; the caller only invokes this after the
        // entry parsed to a non-null model.
        WskxPersonalInfoModel model = JSONObject.parseObject(UserSPUtil.getString("WSKX_PERSONAL_INFO"), WskxPersonalInfoModel.class);

        // 做题人姓名
        params.put("realname", model.realname);
        // 做题人性别
        params.put("sex", model.sex);
        // 做题人出生年月
        params.put("birthday", model.birthday);
        // 做题人教育程度
        params.put("edu", model.education);
        new HttpUtils(this).request("https://api.patient-app.example:8080/patient/Wskx/SaveBaseInfo", params, new Callback() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String response, String code, Object msg) {
                if (code.equals("200")) {
                    String data = JsonUtils.getSinglePara(response, "data");
                    Log.i("test", data);
                    // The reply carries line breaks as the two characters backslash and n; this
                    // turns them into real breaks, so "a\nb" shows as two lines.
                    data = data.replace("\\n", "\n");
                    tvResult.setText(data);
                    // After a successful save, the cached WskxResult rows and the personal-info
                    // entry are both removed, so re-creating this screen on the fresh-result path
                    // finds no model and does not upload again.
                    GreenDaoDBUtil.getDaoSession().getWskxResultDao().deleteAll();
                    UserSPUtil.remove("WSKX_PERSONAL_INFO");

                }
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Each call installs a new vertical layout manager and a new adapter over the given list,
     * replacing whatever was shown before.
     */
    private void initRcy(List<WskxResult> wskxResults) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        tvRcy.setLayoutManager(linearLayoutManager);
        WskxResultAdapter adapter = new WskxResultAdapter(wskxResults, this);
        tvRcy.setAdapter(adapter);
    }

    @OnClick({R.id.img_result_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_result_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wskx_test_result;
    }
}
