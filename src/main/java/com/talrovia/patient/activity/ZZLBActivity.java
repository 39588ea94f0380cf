/*
 * Lists scale assessments fetched from the server and opens one for answering on tap. initHttpData
 * and swipe-to-refresh send the same request. On code "200", both replace the contents of datas
 * with the parsed evas list and hand it to the adapter. datas is shared between those loads and
 * the item-click handler, which looks an item up by position, so it must match what the adapter
 * shows.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.activity.EvaluateNewActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.ZZLBrvadapter;
import com.talrovia.patient.model.ZZLBModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZZLBActivity extends BaseActivity {

    String eva_ids;

    @BindView(R.id.pywa_zzlbRV)
    RecyclerView pywaZzlbRV;
    @BindView(R.id.pywa_refresh)
    SwipeRefreshLayout pywaRefresh;

    /**
     * Replaced wholesale on each successful load, by clear followed by addAll, so repeated loads
     * never duplicate rows.
     */
    private List<ZZLBModel.EvasBean> datas=new ArrayList<>();
    private ZZLBrvadapter adapter;

    @Override
    protected int getContentLayoutRes() {
       return R.layout.activity_z_z_l_b;
    }

    /**
     * The list is parsed from msg, not from the raw response. A non-200 code leaves the current
     * list as it is; only a request failure shows the empty view.
     */
    @Override
    protected void initHttpData() {
        new HttpUtils(this).request("https://api.patient-app.example:8080/patient/Advicemain/ylevas", new HashMap<>(),
                new Callback<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(String response, String code, String msg) {
                        if (code.equals("200")) {
                            ZZLBModel evasmodel = JSONObject.parseObject(msg, ZZLBModel.class);
                            List<ZZLBModel.EvasBean> evas = evasmodel.getEvas();
                            datas.clear();
                            datas.addAll(evas);
                            adapter.setDates(datas);
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        showNoDateView();
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
    }

    @Override
    protected void initView() {
        setMyTitle("量表评估");
        setStatueBarColor("#FFFFFF");
        eva_ids = getIntent().getStringExtra("eva_ids");

        initRecyclerView();
        initRefresh();
    }

    /**
     * A refresh repeats the initial request. Both outcomes stop the spinner, and the null check
     * covers a reply that arrives after unbind has cleared pywaRefresh.
     */
    private void initRefresh() {
        pywaRefresh.setColorSchemeResources(R.color.colorPrimary);
        pywaRefresh.setNestedScrollingEnabled(false);
        pywaRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new HttpUtils(ZZLBActivity.this).request("https://api.patient-app.example:8080/patient/Advicemain/ylevas", new HashMap<>(),
                        new Callback<String>() {
                            @Override
                            public void onStart(int what) {

                            }

                            @Override
                            public void onSucceed(String response, String code, String msg) {
                                if (code.equals("200")) {
                                    ZZLBModel evasmodel = JSONObject.parseObject(msg, ZZLBModel.class);
                                    List<ZZLBModel.EvasBean> evas = evasmodel.getEvas();
                                    datas.clear();
                                    datas.addAll(evas);
                                    adapter.setDates(datas);
                                }
                                if (pywaRefresh != null){
                                    pywaRefresh.setRefreshing(false);
                                }

                            }

                            @Override
                            public void onFailed(int what, Response<String> response) {
                                showNoDateView();
                                if (pywaRefresh != null){
                                    pywaRefresh.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onFinish(int what) {

                            }
                        });
            }
        });
    }

    /**
     * Rows with an empty eva_id ignore taps; others start EvaluateNewActivity with that id under
     * "evaids". The tapped position indexes datas directly.
     */
    private void initRecyclerView() {
        pywaZzlbRV.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // a full relayout when items change.
        pywaZzlbRV.setHasFixedSize(true);
        adapter = new ZZLBrvadapter(this);
        adapter.setOnItemClick(new ZZLBrvadapter.OnItemClick() {
            @Override
            public void onitemClick(int position) {
                // 有量表id时进入量表答题
                if (TextUtils.isEmpty(datas.get(position).getEva_id())){

                } else {
                    Intent it = new Intent(ZZLBActivity.this, EvaluateNewActivity.class);
                    it.putExtra("evaids", datas.get(position).getEva_id());
                    startActivity(it);
                }
            }
        });
        pywaZzlbRV.setAdapter(adapter);
    }

    /**
     * Binds the annotated fields after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
