/*
 * Shows shop orders or course orders on one screen, selected by the "isClassOrder" boolean extra,
 * which is false by default. initHttpData picks the endpoint from that flag. On status "200" it
 * shows either the RecyclerView with a freshly built adapter or the empty-state layout, and
 * refreshView repeats the request. Shop-order rows open OrderInfoActivity with the order id from
 * the tapped row; no click handler is set here for course-order rows.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.MyClassOrderAdapter;
import com.talrovia.patient.adapter.recyclerview.MyOrderAdapter;
import com.talrovia.patient.model.MyOrderItemModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单/我的课程
 *
 */

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Read from the intent in initView; it selects the title ("我的课程" or "商城订单"), the endpoint and
     * the adapter.
     */
    private boolean isClassOrder = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        isClassOrder = intent.getBooleanExtra("isClassOrder", false);

        String title = isClassOrder ? "我的课程" : "商城订单";
        setMyTitle(title);
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, Object> params = new HashMap<>();
        httpUtils.setFastParseJsonType(2, MyOrderItemModel.class);
        String url = isClassOrder ? "https://www.clinic.example:8080/patient/Course/getCourseOrder"
                : "https://www.clinic.example:8080/patient/Mall/myOrder";
        httpUtils.request(url, params, new Callback<List<MyOrderItemModel>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String msg, String code, List<MyOrderItemModel> data) {
                if (code.equals("200")) {
                    // An empty list prints as "[]", so that case shows ll_no_data; any code other
                    // than "200" leaves both views as they were.
                    if (!data.toString().equals("[]")) {
                        //  加载正常才显示 recycleview
                        recyclerview.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        initRecyclerView(data);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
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
        initHttpData();
    }

    /**
     * A new layout manager and adapter are created on every successful load, so a refresh replaces
     * the whole list rather than updating the existing adapter.
     */
    private void initRecyclerView(List<MyOrderItemModel> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter;
        if (isClassOrder) {
            adapter = new MyClassOrderAdapter(MyOrderActivity.this, data);
            recyclerview.setAdapter(adapter);
        } else {
            adapter = new MyOrderAdapter(this, data);
            ((MyOrderAdapter) adapter).setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String orderid) {
                    //订单id
                    Intent intent = new Intent(MyOrderActivity.this, OrderInfoActivity.class);
                    intent.putExtra("orderid", orderid);
                    startActivity(intent);
                }
            });
            recyclerview.setAdapter(adapter);
        }
    }
}
