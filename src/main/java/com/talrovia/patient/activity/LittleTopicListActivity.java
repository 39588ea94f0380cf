/*
 * Lists the community posts for one topic keyword with paging. initView reads the keyword, builds
 * the adapter over a shared list and sets up pull-to-refresh. initHttpData then asks the server
 * for a page, sending the current maxid, appends the rows and stores the next maxid from the
 * response. A refresh empties maxid and the list before it reloads, and a load-more keeps them, so
 * the next page continues where the last one ended. Likes update the tapped row in place from the
 * server's count.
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
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.CommunityAdapter;
import com.talrovia.patient.constant.RequestContstant;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题: the community posts of one topic keyword (extra "keyword"), paged by the server's maxid
 * like MyTopicActivity. Pull down reloads, pull up loads the next page. Tapping a post, its video,
 * like button or another keyword opens it or sends the like.
 */
public class LittleTopicListActivity extends BaseActivity {
    /**
     * Filled by LittleTopicListActivity_ViewBinding. These fields are null after unbind, which is
     * why the delayed callback below checks trefresh.
     */
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private CommunityAdapter communityAdapter;
    /**
     * The same instance is handed to the adapter, so changing this list and then notifying is how
     * the rows update.
     */
    private List<DiscoverCommunityModel> discoverCommunityModels;
    private String keyword;
    /**
     * Also set back to empty on refresh, which makes the response handling treat the next reply as
     * a first page.
     */
    private String maxid = "";// 分页标识，首次请求为空

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_communitys;
    }

    @Override
    protected void initView() {
        // Used as both the title and a request parameter. It is null if the extra is missing.
        keyword = getIntent().getStringExtra("keyword");
        setStatueBarColor("#FFFFFF");
        setMyTitle(keyword);
        goneAllView();
        initRecyclerView();
        initPullToRefresh();
    }

    /**
     * Resets paging and clears the rows before reloading. The adapter is only notified when the
     * new page arrives.
     */
    @Override
    protected void refreshView() {
        super.refreshView();
        maxid = "";
        discoverCommunityModels.clear();
        initHttpData();
    }

    private void initPullToRefresh() {
        trefresh.setHeaderView(new MyPullToRefreshHeader(this, null, 0));
        trefresh.setEnableOverScroll(false);
        trefresh.setFloatRefresh(true);
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(150);
        trefresh.setTargetView(recyclerview);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The refresh path clears maxid and the list, so the reply replaces the rows
                // instead of being appended to them.
                maxid = "";
                discoverCommunityModels.clear();
                // Notifies at once, so the RecyclerView does not keep binding positions of rows
                // that were just removed.
                communityAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Keeps maxid as it is, so the server returns the page after the last one loaded.
                initHttpData();
            }
        });
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        discoverCommunityModels = new ArrayList<>();
        communityAdapter = new CommunityAdapter(this, discoverCommunityModels, false);
        communityAdapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LittleTopicListActivity.this, CommunityInfoActivity.class);
                intent.putExtra("trendid", discoverCommunityModels.get(position).trendid);
                startActivity(intent);
            }

            @Override
            public void onItemVideoClick(View view, String videoUrl, String videoName) {
                Intent intent = new Intent(LittleTopicListActivity.this, DiscoverPlayActivity.class);
                intent.putExtra("key", 1);
                intent.putExtra("videoname", videoName);
                intent.putExtra("videourl", videoUrl);
                startActivity(intent);
            }
        });
        communityAdapter.setOnClickDZListener(new CommunityAdapter.OnClickDZListener() {
            @Override
            public void onClickDZ(View view, int position) {
                // Only a logged-in user can like a post. An "N" login flag opens the login flow
                // instead. A post already liked ("Y") ignores the tap, so only an unliked post
                // sends a request.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(LittleTopicListActivity.this, "29", false);
                } else if (discoverCommunityModels.get(position).isgood.equals("N")) {
                    sendGood(discoverCommunityModels.get(position).trendid, position);
                }
            }
        });
        communityAdapter.setOnItemplClickListener(new CommunityAdapter.OnItemplClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LittleTopicListActivity.this, CommunityInfoActivity.class);
                intent.putExtra("trendid", discoverCommunityModels.get(position).trendid);
                intent.putExtra("num", 1);
                startActivity(intent);
            }
        });
        communityAdapter.setOnItemTopicClickListener(new CommunityAdapter.OnItemTopicClickListener() {
            @Override
            public void onItemTopicClick(int position, String topic) {
                // Tapping the keyword already shown does nothing, so the same list is not stacked
                // on top of itself.
                if (!TextUtils.equals(topic, keyword)) {
                    Intent intent = new Intent(LittleTopicListActivity.this, LittleTopicListActivity.class);
                    intent.putExtra("keyword", topic);
                    startActivity(intent);
                }
            }
        });
        recyclerview.setAdapter(communityAdapter);
    }

    /*
     * 点赞
     */
    private void sendGood(String trendid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "topic");
        map.put("trendid", trendid);
        // Only a "200" code changes the row. Failures and other codes leave it as it was.
        new HttpUtils(this).request("https://www.app.example:8080/patient/Discovery/clickGood", map, new Callback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String urlPath, String code, String result) {
                if (code.equals("200")) {
                    DiscoverCommunityModel model = discoverCommunityModels.get(position);
                    // The count comes from the server's reply and is not incremented locally, so
                    // it matches the stored total.
                    model.goodnum = JsonUtils.getSinglePara(result, "goodnum");
                    model.isgood = "Y";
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
     * 话题下的动态
     */
    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        // An empty maxid asks for the first page. Otherwise it carries the cursor from the
        // previous reply.
        map.put("maxid", maxid);
        httpUtils.request(RequestContstant.DiscoverySearchTopicType, map, new Callback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String urlPath, String code, String result) {
                if (code.equals("200")) {
                    String trendlists = JsonUtils.getSinglePara(result, "trendlists");
                    List<DiscoverCommunityModel> mlist = JSONObject.parseArray(trendlists, DiscoverCommunityModel.class);
                    // An empty reply means different things by page. On the first page (maxid
                    // empty, 0 rows) the list is hidden and the no-data view shown. On a later
                    // page, say after 10 rows, the same empty reply keeps those 10 rows and shows
                    // "没有更多了".
                    if (TextUtils.isEmpty(maxid) && (mlist == null || mlist.size() == 0)) {
                        trefresh.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        trefresh.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        // The cursor is stored before the list is checked, so it is updated even
                        // when the page is empty.
                        maxid = JsonUtils.getSinglePara(result, "maxid");
                        if (mlist == null || mlist.size() == 0) {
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
                // Runs after success or failure alike and stops both spinners 800 ms later. The
                // null check covers the views being unbound in that time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (trefresh != null) {
                            trefresh.finishRefreshing();
                            trefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }
        });
    }
}
