/*
 * Shows the user's signed-up activities. initHttpData sends an empty parameter map to the
 * shaky-list endpoint, and the response data is parsed into a list of SleepActivityModel. A "200"
 * reply either shows the no-data layout or fills the RecyclerView. Tapping a row opens
 * SignUpResultActivity for that order. refreshView repeats the whole request, and each successful
 * reply replaces the adapter.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.MVP.activity.SignUpResultActivity;
import com.talrovia.patient.MVP.model.SleepActivityModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepActivityAdapter;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 我的报名
 */
public class MySignUpActivity extends BaseActivity{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        setMyTitle("我的活动");
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        // No filter or paging parameters are sent, so the server decides which list to return.
        HashMap params = new HashMap<>();
        // Tells HttpUtils to turn the response data into SleepActivityModel items, so onSucceed
        // receives a List; the mode value is passed as it stands.
        httpUtils.setFastParseJsonType(2, SleepActivityModel.class);
        httpUtils.request("https://api.sleepapp.example:8080/patient/Shaky/getMyShakyList", params, new Callback<List<SleepActivityModel>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String msg, String code, List<SleepActivityModel> data) {
                // Any other code leaves both views as they were, and onFailed does nothing either.
                if (code.equals("200")) {
                    // An empty list prints as "[]", so an empty list takes the no-data branch.
                    if (data.toString().equals("[]")) {
                        recyclerview.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility( View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        // Runs on every successful load, so a refresh gets a new layout manager
                        // and adapter instead of updating the old ones.
                        initRecyclerView(data);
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
    protected void refreshView() {
        super.refreshView();
        // A refresh only re-runs the request; the result decides which view is shown.
        initHttpData();
    }

    private void initRecyclerView(List<SleepActivityModel> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //设置布局管理器
        recyclerview.setLayoutManager(linearLayoutManager);
        SleepActivityAdapter sleepActivityAdapter=new SleepActivityAdapter(this,true);
        sleepActivityAdapter.setActivityModels(data);
        sleepActivityAdapter.setOnItemClickListener(new SleepActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SleepActivityModel activityModel) {
                Intent intent=new Intent(getApplicationContext(), SignUpResultActivity.class);
                // SignUpResultActivity reads the order id under the key "orderId", so the two
                // names must stay the same.
                intent.putExtra("orderId",activityModel.getShaky_order_id());
                startActivity(intent);
            }
        });
        //设置适配器
        recyclerview.setAdapter(sleepActivityAdapter);
    }
}
