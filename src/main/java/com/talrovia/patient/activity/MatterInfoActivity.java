/*
 * Shows one help entry. The screen title comes from the "title" extra, and problemid is sent to
 * the problemDetail endpoint. On a "200" reply, the title and content fields are read from the
 * data and shown in two text views.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class MatterInfoActivity extends BaseActivity {

    @BindView(R.id.matter_info_title)
    TextView matterInfoTitle;
    @BindView(R.id.matter_info_context)
    TextView matterInfoContext;
    private String problemid;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_matter_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // If the extra is absent, problemid is null and is sent as is in the request map.
        problemid = intent.getStringExtra("problemid");
        String title = intent.getStringExtra("title");
        setMyTitle(title);
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);

        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("problemid",problemid);
        httpUtils.request("https://api.example:8080/patient/Personal/problemDetail", parameterMap, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whats, String code, String data) {
                if (code.equals("200")){
                    // The server's title fills the body text view separately from the screen title
                    // set from the intent, and the two may differ.
                    String title  = JsonUtils.getSinglePara(data,"title");
                    String content = JsonUtils.getSinglePara(data,"content");
                    matterInfoTitle.setText(title);
                    matterInfoContext.setText(content);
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

}
