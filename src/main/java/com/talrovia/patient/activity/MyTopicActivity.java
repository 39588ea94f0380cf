/*
 * Shows the user's own topic posts in a pull-to-refresh list, loaded page by page from a server
 * endpoint keyed by maxid. initView builds the list and the refresh header, and each refresh
 * resets maxid and the shared list discoverCommunityModels before calling initHttpData. A
 * successful response appends the returned rows and stores the next maxid; an empty first page
 * swaps the list for the no-data layout. Tapping like on a row not yet liked sends a request, and
 * on success that row is updated in place.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.CommunityAdapter;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTopicActivity extends BaseActivity {
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private CommunityAdapter communityAdapter;
    /**
     * The adapter is given this same list object, so rows change by mutating it and then calling
     * notifyDataSetChanged; replacing the reference would leave the adapter showing the old list.
     */
    private List<DiscoverCommunityModel> discoverCommunityModels;

    /**
     * An empty maxid asks for the first page; after each non-empty response it holds the marker
     * the server returned for the next request.
     */
    private String maxid = "";// 分页标识，首次请求为空

    @Override
    protected void initView() {
        setStatueBarColor("#FFFFFF");// 设置状态栏颜色
        setMyTitle("我的话题");
        goneAllView();
        // The list and adapter must exist before the refresh listener is installed, because
        // onRefresh and refreshView both clear discoverCommunityModels and notify
        // communityAdapter.
        initRecyclerView();
        initPullToRefresh();
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Resetting maxid and clearing the rows makes initHttpData fetch the first page again
        // rather than append to what is already shown.
        maxid = "";
        discoverCommunityModels.clear();
        initHttpData();
    }

    /*
    * 初始化下拉刷新框架
    * */
    private void initPullToRefresh() {
        MyPullToRefreshHeader myPullToRefreshHeader = new MyPullToRefreshHeader(this, null, 0);
        trefresh.setHeaderView(myPullToRefreshHeader);
        trefresh.setEnableOverScroll(false);  // 是否开启越界回弹功能
        trefresh.setFloatRefresh(true); // 是否开启浮动刷新，会使头部可以在任意位置刷新
        // The header trigger height of 70 sits below the maximum pull height of 150, so the user
        // can drag past the trigger point.
        trefresh.setHeaderHeight(70);//设置头部刷新高度
        trefresh.setMaxHeadHeight(150);//设置头部最大高度
        trefresh.setTargetView(recyclerview);// 请紧跟setHeaderView
        // With load-more switched off only pull-down refresh requests data, which is why
        // onLoadMore below is left empty.
        trefresh.setEnableLoadmore(false); // 是否开启上拉加载更多功能
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                maxid = "";
                discoverCommunityModels.clear();
                // The adapter is told about the cleared list right away so it stops showing rows
                // that no longer exist while the new request is in flight.
                communityAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    /*
    * 初始化RecyclerView
    * */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        discoverCommunityModels = new ArrayList<>();
        communityAdapter = new CommunityAdapter(this, discoverCommunityModels,false);
        communityAdapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {// 点击条目
                Intent intent = new Intent(MyTopicActivity.this, CommunityInfoActivity.class);
                // The position from the adapter indexes the same list the adapter draws from, so
                // it selects the tapped post's trendid.
                intent.putExtra("trendid", discoverCommunityModels.get(position).trendid);
                startActivity(intent);
            }

            @Override
            public void onItemVideoClick(View view, String videoUrl, String videoName) {// 点击播放视频
                Intent intent = new Intent(MyTopicActivity.this, DiscoverPlayActivity.class);
                intent.putExtra("key", 1);
                intent.putExtra("videoname", videoName);
                intent.putExtra("videourl", videoUrl);
                startActivity(intent);
            }
        });
        // 点击点赞
        communityAdapter.setOnClickDZListener(new CommunityAdapter.OnClickDZListener() {
            @Override
            public void onClickDZ(View view, int position) {
                // A like is only sent when isgood is "N", so a row already marked "Y" does nothing
                // when tapped again.
                if (discoverCommunityModels.get(position).isgood.equals("N")) {
                    sendHttpData(discoverCommunityModels.get(position).trendid, position);
                }
            }
        });
        // 点击话题
        communityAdapter.setOnItemTopicClickListener(new CommunityAdapter.OnItemTopicClickListener() {
            @Override
            public void onItemTopicClick(int position, String keyword) {
                Intent intent = new Intent(MyTopicActivity.this, LittleTopicListActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(communityAdapter);
    }

    /*
    * 发送点赞
    * */
    private void sendHttpData(String trendid, final int position) {
        HttpUtils mHttpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("type", "topic");
        map.put("trendid", trendid);
        mHttpUtils.request("https://www.app.example:8080/patient/Discovery/clickGood", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String urlPath, String code, String result) {
                // Only a "200" code updates the row; other codes leave the like count and state
                // unchanged.
                if (code.equals("200")) {
                    DiscoverCommunityModel discoverCommunityModel = discoverCommunityModels.get(position);
                    // The like count is taken from the server's goodnum field rather than
                    // incremented locally, so it reflects likes made by others too.
                    discoverCommunityModel.goodnum = JsonUtils.getSinglePara(result, "goodnum");
                    discoverCommunityModel.isgood = "Y";
                    communityAdapter.notifyDataSetChanged();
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


    /*
    * 请求网络数据
    * */
    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        map.put("maxid", maxid);// 分页请求标识
        httpUtils.request("https://www.app.example:8080/patient/Personal/mytopic", map, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String urlPath, String code, String result) {
                if (code.equals("200")) {
                    String trendlists = JsonUtils.getSinglePara(result, "trendlists");
                    // The no-data layout is shown only for an empty first page: with maxid "" and
                    // trendlists "[]" the list is hidden. A later page returning "[]" takes the
                    // else branch instead and ends in the "no more" toast.
                    if (TextUtils.isEmpty(maxid) && trendlists.toString().equals("[]")) {
                        trefresh.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        trefresh.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        // The next page marker is saved before the rows are parsed, so the
                        // following request continues after this page.
                        maxid = JsonUtils.getSinglePara(result, "maxid");// 分页请求标识
                        List<DiscoverCommunityModel> mlist = JSONObject.parseArray(trendlists, DiscoverCommunityModel.class);
                        // A parsed list with no entries adds nothing and only shows a toast, which
                        // keeps the adapter from being notified needlessly.
                        if (mlist.size() == 0) {
                            showToast("没有更多了");
                        } else {
                            discoverCommunityModels.addAll(mlist);
                            communityAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // The refresh header is closed 800 ms after the request finishes, so it stays
                // visible briefly even when the response comes back quickly.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                // The binding's unbind sets trefresh to null, so the check stops
                                // the delayed task from touching a released view if the screen has
                                // already been destroyed.
                                if (trefresh != null) {
                                    trefresh.finishRefreshing();
                                    trefresh.finishLoadmore();
                                }
                            }
                        }, 800);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_communitys;
    }
}
