/*
 * Loads a list of past evaluations and shows it in a vertical RecyclerView; tapping an item opens
 * EvaluateReportActivity with the item's unit string as the "time" extra. The int extra "key",
 * read in initView, picks which of two history endpoints is queried. It must therefore be read
 * before initHttpData builds the URL, or it stays 0.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.EvaluateReportActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.EvaluateHistoryAdapter;
import com.talrovia.patient.model.EvaluateHistoryModel;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评估历史记录页面
 */
public class EvaluateHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 0, which is also the default when the extra is absent, selects the first history endpoint;
     * any other value selects the second.
     */
    private int key;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_evaluate_history;
    }
    @Override
    protected void initView() {
        setMyTitle("评估记录");
        key = getIntent().getIntExtra("key",0);
    }
    /**
     * Builds a new layout manager and adapter on each call, replacing whatever the list showed
     * before.
     */
    private void initRecyclerview(List<EvaluateHistoryModel> evaluateHistoryModelList){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        EvaluateHistoryAdapter evaluateHistoryAdapter = new EvaluateHistoryAdapter(this,evaluateHistoryModelList);
        evaluateHistoryAdapter.setOnItemClickListener(new EvaluateHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ArrayList<String> picUrlList, String unit) {
                // The report screen loads the sitting whose evatime it gets as "time".
                if(picUrlList.size()==1){
                    startActivity(new Intent(EvaluateHistoryActivity.this, EvaluateReportActivity.class).putExtra("time", unit));
                }else{
                    startActivity(new Intent(EvaluateHistoryActivity.this, EvaluateReportActivity.class).putExtra("time", unit));
                }

            }
        });
        recyclerview.setAdapter(evaluateHistoryAdapter);
    }
    @Override
    protected void initHttpData() {
        String url = "";
        if(key == 0){
            url = "https://api.example:8080/patient/Evaluation/getEvaluationHistory";
        }else{
            url = "https://api.example:8080/patient/Evaluation/getEvaluationHistory2";
        }
        // The request sends no parameters; parse type 2 with EvaluateHistoryModel delivers a List
        // to onSucceed, matching the callback's type.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String,String> inputData = new HashMap<>();
        httpUtils.setFastParseJsonType(2, EvaluateHistoryModel.class);
        httpUtils.request(url, inputData, new com.talrovia.patient.utils.http.Callback<List<EvaluateHistoryModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String statusCode, List<EvaluateHistoryModel> list) {
                // Only a 200 status fills the list; any other status or a failed request leaves
                // the RecyclerView without an adapter.
                if(statusCode.equals("200")){
                    initRecyclerview(list);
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
