/*
 * Shows a paged list of challenges fetched from the Discovery challenge endpoint, in a
 * RecyclerView wrapped by a TwinklingRefreshLayout. initView builds the refresh layout and the
 * list. Both pull gestures and refreshView lead to initHttpData, which sends the current maxid
 * cursor. Each successful non-empty page is appended to the shared models list, which the adapter
 * reads directly, and moves maxid forward. The refresh paths reset maxid to empty and clear models
 * before fetching, so paging starts over; load-more keeps both.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.ChallengeListAdapter;
import com.talrovia.patient.model.ChallengeModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChallengeListActivity extends BaseActivity {
    @BindView(R.id.challenge_rcy)
    RecyclerView challengeRcy;
    @BindView(R.id.challenge_trefresh)
    TwinklingRefreshLayout challengeTrefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLayout;
    private ChallengeListAdapter challengeListAdapter;
    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<ChallengeModel> models;
    private StatisticsHttpUtils utils;
    /**
     * Paging cursor sent as the "maxid" parameter. Empty means start from the first page;
     * otherwise it holds the maxid the server returned with the last non-empty page.
     */
    private String maxid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_challenge_list;
    }

    @Override
    protected void initView() {
        utils = new StatisticsHttpUtils();
        setMyTitle("挑战行动");
        goneAllView();
        initPullToRefresh();
        // This runs after initPullToRefresh, but the refresh listener only touches models and the
        // adapter when a gesture fires, and by then initChallengeList has set them.
        initChallengeList();
    }

    private void initChallengeList() {
        models = new ArrayList<>();
        LinearLayoutManager challengeLM = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        challengeRcy.setLayoutManager(challengeLM);
        challengeListAdapter = new ChallengeListAdapter(models, this);
        challengeRcy.setAdapter(challengeListAdapter);
        challengeListAdapter.setOnItemClickListener(new ChallengeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item named exactly "wskx" opens WskxCardMenuActivity; any other item opens
                // ChallengeInfosActivity with its challengeid under the "challengeid" extra.
                if (models.get(position).name.equals("wskx")) {
                    startActivity(WskxCardMenuActivity.class);
                } else {
                    Intent intent = new Intent(ChallengeListActivity.this, ChallengeInfosActivity.class);
                    intent.putExtra("challengeid", models.get(position).challengeid);
                    startActivity(intent);
                }
            }
        });
    }

    private void initPullToRefresh() {
        LoadingView loadingView = new LoadingView(this);
        challengeTrefresh.setBottomView(loadingView);

        MyPullToRefreshHeader shabiHead = new MyPullToRefreshHeader(ChallengeListActivity.this, null, 0);
        challengeTrefresh.setHeaderView(shabiHead);

        // The flags and header sizes are handed to the refresh library, and setTargetView ties its
        // pull detection to the RecyclerView.
        challengeTrefresh.setEnableOverScroll(false);
        challengeTrefresh.setFloatRefresh(true);
        challengeTrefresh.setHeaderHeight(70);
        challengeTrefresh.setMaxHeadHeight(150);
        challengeTrefresh.setTargetView(challengeRcy);
        challengeTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts paging: the cursor is reset, the list is emptied and the
                // adapter is told at once, then page one is requested.
                maxid = "";
                models.clear();
                challengeListAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pull-up keeps maxid and models, so the request continues from the last cursor
                // and the result is appended.
                initHttpData();
            }
        });
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Same reset as pull-down refresh, done before reloading from the first page.
        maxid = "";
        models.clear();
        initHttpData();
    }


    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setBaseActivity(this);
        Map params = new HashMap();
        // For example, a first call sends maxid "" and gets ten items plus maxid m1; models then
        // holds ten items, and the next load-more sends m1.
        params.put("maxid", maxid);
        httpUtils.request("https://api.server.example:8080/patient/Discovery/challenge", params, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String messages, String code, String content) {
                // Any other code leaves the list, the cursor and the view visibility unchanged.
                if (code.equals("200")) {
                    String lists = JsonUtils.getSinglePara(content, "lists");
                    String newmaxid = JsonUtils.getSinglePara(content, "maxid");
                    List<ChallengeModel> newModels = JSONObject.parseArray(lists, ChallengeModel.class);
                    // A non-empty page shows the list, appends the items and advances the cursor.
                    // An empty page shows the no-data layout only when nothing has been loaded
                    // yet; otherwise it shows a toast saying there is no more data. In both empty
                    // cases maxid keeps its old value.
                    if (newModels.size() != 0) {
                        challengeRcy.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        models.addAll(newModels);
                        maxid = newmaxid;
                        challengeListAdapter.notifyDataSetChanged();
                    } else {
                        if (CommentUtil.isEmpty(models)) {
                            challengeRcy.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            showToast("没有更多数据了");
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                // This runs after success or failure. After 800 ms it stops both the refresh and
                // the load-more indicators, whichever gesture started the request; the null check
                // covers the field having been cleared by unbind before the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (challengeTrefresh != null) {
                            challengeTrefresh.finishRefreshing();
                            challengeTrefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }
        });
    }
}
