/*
 * Shows a paged vertical list of either challenge enrollments or likes on a post, chosen by the
 * "key" intent extra. initView reads the extras and sets the title, then builds the RecyclerView
 * and the pull-to-refresh layout, whose refresh and load-more callbacks both call initHttpData.
 * Paging state is the maxid cursor: an empty value asks for the first page, and each successful
 * non-empty response replaces it with the server's maxid. The models list is shared with the
 * adapter, so it is changed in place and each change is followed by notifyDataSetChanged.
 */
package com.talrovia.patient.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.GoodListAdapter;
import com.talrovia.patient.model.GoodListModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodListActivity extends BaseActivity{
    @BindView(R.id.good_list_rcy)
    RecyclerView goodListRcy;
    @BindView(R.id.good_list_trefresh)
    TwinklingRefreshLayout goodListTrefresh;

    private List<GoodListModel> models;//数据源
    private GoodListAdapter goodListAdapter;//适配器

    /**
     * Only advanced when a page returns rows, so after an empty page the next load-more asks for
     * the same position again.
     */
    private String maxid = "";//最后一条数据的id
    private String challengeid;
    private String trendid;
    /**
     * The same comparison chooses which id extra is read here and which endpoint and id parameter
     * initHttpData uses; any value other than "0" takes the like-list branch.
     */
    private String key;//"0" 为报名列表，其余为点赞列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        key = getIntent().getStringExtra("key");
        // Only one of challengeid and trendid is read; the other stays null and is never sent,
        // because initHttpData branches on key the same way.
        if (key.equals("0")){//报名列表
            challengeid = getIntent().getStringExtra("challengeid");
        }else {//点赞列表
            trendid = getIntent().getStringExtra("trendid");
        }

        if (key.equals("0")){
            setMyTitle("报名列表");
        }else {
            setMyTitle("点赞列表");
        }
        // The list and adapter must exist before the refresh listener is attached, since its
        // callbacks clear models and notify goodListAdapter.
        initGoodList();
        initPullToRefresh();//实现下拉刷新
    }

    /**
     * 下上拉的加载
     */
    private void initPullToRefresh() {
        LoadingView loadingView = new LoadingView(GoodListActivity.this);
        goodListTrefresh.setBottomView(loadingView);
        MyPullToRefreshHeader loadingView2 = new MyPullToRefreshHeader(GoodListActivity.this, null, 0);
        goodListTrefresh.setHeaderView(loadingView2);
        goodListTrefresh.setEnableOverScroll(false);
        goodListTrefresh.setFloatRefresh(true);
        goodListTrefresh.setHeaderHeight(70);
        goodListTrefresh.setMaxHeadHeight(150);
        goodListTrefresh.setTargetView(goodListRcy);
        goodListTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkrefreshLayout) {//下拉刷新
                // Resetting the cursor and clearing the rows before requesting makes the first
                // page replace the old list instead of being appended; notifying right away keeps
                // the RecyclerView from showing removed items while the request runs.
                maxid ="";
                models.clear();
                goodListAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout tkrefreshLayout) {//上拉加载
                // The cursor is kept, so the next page is appended after the rows already shown.
                initHttpData();
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_good_list;
    }

    /*
    根据数据格式初始化rcy
     */
    private void initGoodList() {
        // The adapter receives this same list instance, so later code adds to it and clears it
        // rather than reassigning the field.
        models = new ArrayList<>();
        //垂直列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(GoodListActivity.this,LinearLayoutManager.VERTICAL,
                false);
        goodListRcy.setLayoutManager(mLayoutManager);//垂直列表
        goodListAdapter = new GoodListAdapter(models,GoodListActivity.this);
        goodListRcy.setAdapter(goodListAdapter);
    }

    /*
    网络请求
     */
    @Override
    protected void initHttpData() {
        final HttpUtils utils = new HttpUtils(GoodListActivity.this);
        Map<String,String> paramsmap = new HashMap<String,String>();
        String url = "";
        if (key.equals("0")) {
            paramsmap.put("challengeid",challengeid);
            url = "https://www.sleepclinic.example:8080/patient/Discovery/challengeEnrollLists";//报名列表
        }else {
            paramsmap.put("trendid",trendid);
            url = "https://www.sleepclinic.example:8080/patient/Discovery/goodLists";
        }

        // Sent in both branches; for example, after a first page whose response carried maxid
        // "57", the next load-more sends maxid=57.
        paramsmap.put("maxid",maxid);
        utils.request(url, paramsmap, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String url, String responsecode, String text) {
                // Other response codes leave the list and cursor untouched; onFinish still stops
                // the refresh indicators.
                if (responsecode.equals("200")){
                    String maxidstr = JsonUtils.getSinglePara(text,"maxid");
                    String moodliststr = JsonUtils.getSinglePara(text,"lists");

                    List<GoodListModel> listdata = JSONObject.parseArray(moodliststr,GoodListModel.class);
                    // An empty page shows "no more" and keeps the old maxid rather than the one
                    // from this response.
                    if (listdata.size()!=0){
                        models.addAll(listdata);
                        goodListAdapter.notifyDataSetChanged();
                        maxid = maxidstr;
                    }else {
                        showToast("没有更多了");
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                // Both finish calls run because this one callback serves refresh and load-more
                // alike; they wait 800 ms after the request ends, and the null check covers the
                // case where the view binding has already cleared the field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (goodListTrefresh != null){
                            goodListTrefresh.finishRefreshing();
                            goodListTrefresh.finishLoadmore();
                        }
                    }
                },800);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }
}
