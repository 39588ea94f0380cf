/*
 * Shows the patient's medical records as a paged list with pull-to-refresh and load-more, and
 * opens the detail screen for a tapped row or a new record. medicalBookList is shared by the
 * adapter and the network callback: each successful fetch appends to it, and each refresh or
 * resume first clears it and resets page to "0". The page token for the next request comes from
 * the server's reply, so load-more just repeats the same request. onResume notifies the adapter
 * built in initList, so the list must be set up before the activity resumes.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.listview.MyMedicalBookListViewAdapter;
import com.talrovia.patient.model.MyMedicalBook;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalRecordBookActivity extends BaseActivity {
    private MyMedicalBookListViewAdapter adapter;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private List<MyMedicalBook> medicalBookList = new ArrayList();
    /**
     * Sent as the request's page value and replaced by the reply's "page" field after each
     * successful fetch; "0" asks for the first page.
     */
    private String page = "0";
    @BindView(R.id.record_list)
    ListView recordList;
    @BindView(R.id.record_trefresh)
    TwinklingRefreshLayout recordTrefresh;

    protected int getContentLayoutRes() {
        return R.layout.activity_medical_record_book;
    }

    protected void initView() {
        setMyTitle("病历本");
        getMyTitleBarView().setRightText("添加", Color.parseColor("#333333"), 12.0f, new View.OnClickListener() {
            public void onClick(View v) {
                // The add button opens the detail screen without a recordid extra, unlike a row
                // tap.
                MedicalRecordBookActivity.this.startActivity(MedicalBookDetialActivity.class);
            }
        });
        initPullToRefresh();
        initList();
    }

    protected void initHttpData() {
        HttpUtils http = new HttpUtils(this);
        http.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        map.put("page", this.page);
        http.request("https://www.patient-app.example:8080/patient/MedicalRecord/index", map, new com.talrovia.patient.utils.http.Callback<String>() {
            public void onStart(int what) {
            }

            public void onSucceed(String what, String code, String message) {
                // Any other code leaves both the list and page unchanged, but onFinish still stops
                // the refresh spinners.
                if (code.equals("200")) {
                    String para = JsonUtils.getSinglePara(message, "list");
                    System.out.println("--list:" + para);
                    List<MyMedicalBook> listAll = JSONObject.parseArray(para, MyMedicalBook.class);
                    // An empty page shows the "no more" toast only when rows are already listed:
                    // with 10 rows loaded and an empty reply the toast appears and the list stays
                    // at 10, while an empty first page shows no toast.
                    if (listAll.size() == 0) {
                        if (MedicalRecordBookActivity.this.medicalBookList.size() != 0) {
                            MedicalRecordBookActivity.this.showToast("没有更多了");
                        }
                    } else {
                        MedicalRecordBookActivity.this.medicalBookList.addAll(listAll);
                    }
                    // The empty view depends on the total row count, not on the page just
                    // received.
                    if (MedicalRecordBookActivity.this.medicalBookList.size() == 0) {
                        MedicalRecordBookActivity.this.llNoData.setVisibility(View.VISIBLE);
                        MedicalRecordBookActivity.this.adapter.notifyDataSetChanged();
                    } else {
                        MedicalRecordBookActivity.this.llNoData.setVisibility(View.GONE);
                        MedicalRecordBookActivity.this.adapter.notifyDataSetChanged();
                    }
                    // Stored after appending, so the next load-more asks for whatever page the
                    // server returned here.
                    MedicalRecordBookActivity.this.page = JsonUtils.getSinglePara(message, "page");
                }
            }

            public void onFailed(int code, Response<String> response) {
            }

            public void onFinish(int code) {
                // Both finish calls run because the same request serves refresh and load-more; the
                // 800 ms delay keeps the spinner visible briefly, and the null check covers views
                // that were already unbound.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (MedicalRecordBookActivity.this.recordTrefresh != null) {
                            MedicalRecordBookActivity.this.recordTrefresh.finishRefreshing();
                            MedicalRecordBookActivity.this.recordTrefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }
        });
    }

    private void initList() {
        this.adapter = new MyMedicalBookListViewAdapter(this, this.medicalBookList);
        this.recordList.setAdapter(this.adapter);
        this.recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(MedicalRecordBookActivity.this, MedicalBookDetialActivity.class);
                // The position indexes medicalBookList directly, which matches the rows because
                // the adapter was built on this same list.
                intent.putExtra("recordid", MedicalRecordBookActivity.this.medicalBookList.get(position).getRecordid());
                MedicalRecordBookActivity.this.startActivity(intent);
            }
        });
    }

    private void initPullToRefresh() {
        LoadingView loadingView = new LoadingView(this);
        this.recordTrefresh.setBottomView(loadingView);
        this.recordTrefresh.setHeaderView(new MyPullToRefreshHeader(this, null, 0));
        this.recordTrefresh.setEnableOverScroll(false);
        this.recordTrefresh.setFloatRefresh(true);
        this.recordTrefresh.setHeaderHeight(70.0f);
        this.recordTrefresh.setMaxHeadHeight(150.0f);
        this.recordTrefresh.setTargetView(this.recordList);
        this.recordTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting page and clearing the rows before the fetch keeps first-page results
                // from being appended after stale rows.
                MedicalRecordBookActivity.this.page = "0";
                MedicalRecordBookActivity.this.medicalBookList.clear();
                MedicalRecordBookActivity.this.adapter.notifyDataSetChanged();
                MedicalRecordBookActivity.this.initHttpData();
            }

            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps the current rows and page token, so the reply is appended.
                MedicalRecordBookActivity.this.initHttpData();
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Every resume, including the first display and the return from the detail screen, reloads
        // from page "0" so edits show up.
        this.page = "0";
        this.medicalBookList.clear();
        this.adapter.notifyDataSetChanged();
        initHttpData();
    }
}
