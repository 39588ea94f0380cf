/*
 * Shows a paged feed of community topics in a pull-to-refresh list and lets the user open, like or
 * comment on a topic and start a new one. Both fetch paths send the maxid cursor to the same trend
 * endpoint and append the returned trendlists to one list that the adapter also uses; an empty
 * cursor means the first page. initHttpData makes the first load, while pull-to-refresh,
 * load-more, FragmentRefreshView and EventBus messages all go through upDateHttpData. Actions that
 * need an account first check the login flag and send a logged-out user to login instead.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.CommunityInfoActivity;
import com.talrovia.patient.activity.CommunitySendActivity;
import com.talrovia.patient.activity.DiscoverPlayActivity;
import com.talrovia.patient.adapter.recyclerview.CommunityAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.DiscoverCommunityModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.ll_no_data_msg)
    LinearLayout llNoDataMsg;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.fab_add_topic)
    ImageButton fabAddTopic;
    /**
     * Host activity captured in onAttach; only the HttpUtils of the first load is given it.
     */
    private BaseActivity activity;
    private CommunityAdapter communityAdapter;
    /**
     * Handed to the adapter and then changed in place, each change followed by
     * notifyDataSetChanged; the click handlers index into it by adapter position.
     */
    private List<DiscoverCommunityModel> discoverCommunityModels;
    /**
     * Paging cursor sent as the maxid parameter: empty asks for the first page, and after a
     * successful reply it holds the server's maxid for the next load-more.
     */
    private String maxid = "";
    /**
     * Statistics helper, assigned in initView and null before that.
     */
    private StatisticsHttpUtils utils;

    private static final String TAG = "TopicFragment";


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_topic;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) context;
        setUnifyHttpError(true);
    }



    @Override
    public void onResume() {
        super.onResume();
        // utils is only set in initView, so the page-begin event is skipped until the view has
        // been built; the page code is passed as it stands.
        if (utils != null)
            utils.pageBegin(getFragmentContext(), "p020");
    }

    @Override
    protected void initView(View rootView) {
        utils = new StatisticsHttpUtils();
        hideTitleBar();
        // Undone in onDestroyView; eventTopicFrRec receives the posted messages on the main
        // thread.
        EventBus.getDefault().register(this);
        // 初始化recyclerview
        initRecyclerView();
        //初始化下拉刷新
        initPullToRefresh();
    }

    @Override
    protected void initHttpData() {
        // First-page load: unlike upDateHttpData it stores maxid before looking at the list and
        // never clears existing items, it only appends.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        httpUtils.setBaseActivity(activity);
        Map<String, String> map = new HashMap<>();
        map.put("maxid", maxid);
        httpUtils.request("https://www.patient-service.example:8080/patient/Discovery/trend", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String responseCode, String result) {
                // Any code other than 200 changes nothing on screen; the refresh indicators are
                // still stopped in onFinish.
                if (responseCode.equals("200")) {
                    maxid = JsonUtils.getSinglePara(result, "maxid");
                    List<DiscoverCommunityModel> dataList
                            = JSONObject.parseArray(JsonUtils.getSinglePara(result, "trendlists"), DiscoverCommunityModel.class);
                    showHaveDateView();
                    // An empty first page hides the list, shows the no-data layout and toasts that
                    // there is no more.
                    if (CommentUtil.isEmpty(dataList)) {
                        //显示提示  没有更多数据了
                        CommentUtil.showSafeToast(getFragmentContext(), "没有更多了");
                        recyclerview.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        discoverCommunityModels.addAll(dataList);
                        communityAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failure only switches to the no-data view while nothing has been loaded yet
                // (cursor still empty); a failed load-more leaves the current list on screen.
                if (TextUtils.equals(maxid, "")) {
                    showNoDateView();
                }
            }

            @Override
            public void onFinish(int what) {
                // Stopping both the refresh and the load-more indicator 800 ms later covers
                // whichever gesture started the request; the null check matters because unbind
                // clears trefresh and this delayed task can run after that.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (trefresh != null) {
                            trefresh.finishRefreshing();
                            trefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        // Clearing the cursor makes upDateHttpData treat the reply as a fresh first page and
        // replace the list.
        maxid = "";
        upDateHttpData();
    }


    private void initRecyclerView() {
        //初始化recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // The adapter is built over this list, and the item handlers below read it by position, so
        // it is only cleared or appended to afterwards.
        discoverCommunityModels = new ArrayList<>();
        communityAdapter = new CommunityAdapter(getFragmentContext(), discoverCommunityModels, false);
        communityAdapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getFragmentContext(), CommunityInfoActivity.class);
                intent.putExtra("trendid", discoverCommunityModels.get(position).trendid);
                startActivity(intent);
            }

            @Override
            public void onItemVideoClick(View view, String url, String vname) {//加载跳转页面  url  和 title
                Intent intent = new Intent(getFragmentContext(), DiscoverPlayActivity.class);
                intent.putExtra("key", 1);
                intent.putExtra("videoname", vname);
                intent.putExtra("videourl", url);
                startActivity(intent);
            }
        });
        communityAdapter.setOnClickDZListener(new CommunityAdapter.OnClickDZListener() {
            @Override
            public void onClickDZ(View view, int position) {
                // A logged-out user (flag "N") is sent to login with this action's own code string
                // instead of liking.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(getFragmentContext(), "29", false);
                } else {
                    // Only an unliked item (isgood "N") sends a like request, so tapping an
                    // already liked topic does nothing.
                    if (discoverCommunityModels.get(position).isgood.equals("N"))
                        sendHttpData(discoverCommunityModels.get(position).trendid, position);
                }
            }
        });
        communityAdapter.setOnItemplClickListener(new CommunityAdapter.OnItemplClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(getFragmentContext(), "14", false);
                } else {
                    Intent intent = new Intent(getFragmentContext(), CommunityInfoActivity.class);
                    intent.putExtra("trendid", discoverCommunityModels.get(position).trendid);
                    intent.putExtra("num", 1);//是不是评论按钮点击的
                    startActivity(intent);
                }
            }
        });
        recyclerview.setAdapter(communityAdapter);

    }


    //初始化下拉刷新
    private void initPullToRefresh() {
        LoadingView loadingView = new LoadingView(getFragmentContext());
        trefresh.setBottomView(loadingView);
        MyPullToRefreshHeader pullToRefreshHeader = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        trefresh.setHeaderView(pullToRefreshHeader);
        //是否溢出
        trefresh.setEnableOverScroll(false);
        trefresh.setFloatRefresh(true);
        //阻尼高度
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(150);
        trefresh.setTargetView(recyclerview);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down clears the cursor so the reply replaces the list.
                maxid = "";
                upDateHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps the current cursor so the next page is appended.
                upDateHttpData();
            }
        });
    }


    /**
     * Shared loader for refresh and load-more; whether the reply replaces or extends the list is
     * decided by whether maxid is empty when the reply arrives.
     */
    private void upDateHttpData() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("maxid", maxid);
        httpUtils.request("https://www.patient-service.example:8080/patient/Discovery/trend", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String responseCode, String result) {
                if (responseCode.equals("200")) {
                    List<DiscoverCommunityModel> dataList = JSONObject.parseArray(JsonUtils.getSinglePara(result, "trendlists"), DiscoverCommunityModel.class);
                    showHaveDateView();
                    // Empty page: with nothing loaded the no-data layout is shown; with items
                    // already listed they stay visible and only the no-more toast appears.
                    if (CommentUtil.isEmpty(dataList)) {
                        if (CommentUtil.isEmpty(discoverCommunityModels)) {
                            recyclerview.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            recyclerview.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            //显示提示  没有更多数据了
                            CommentUtil.showSafeToast(getFragmentContext(), "没有更多了");
                        }
                    } else {
                        // An empty cursor marks a refresh, so the old items are dropped before the
                        // new page is added; this check relies on the cursor that was sent, which
                        // is why maxid is only updated further down.
                        if (TextUtils.equals(maxid, "")) {
                            discoverCommunityModels.clear();
                        }

                        recyclerview.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);

                        discoverCommunityModels.addAll(dataList);
                        communityAdapter.notifyDataSetChanged();
                    }
                    // Example: a refresh sends "", clears the list, adds say 10 items and then
                    // stores the reply's maxid; the next load-more sends that value and its items
                    // go after those 10. The cursor is updated even when the page came back empty.
                    maxid = JsonUtils.getSinglePara(result, "maxid");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Same rule as the first load: the no-data view only replaces an empty screen.
                if (TextUtils.equals(maxid, "")) {
                    showNoDateView();
                }
            }

            @Override
            public void onFinish(int what) {
                // Same delayed stop of both indicators, guarded against trefresh having been
                // cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (trefresh != null) {
                            trefresh.finishRefreshing();
                            trefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    /**
     * Sends a like for one topic; on a 200 reply it writes the server's goodnum into the item at
     * position, marks it liked and redraws. Failures are ignored, so the item stays unliked and
     * can be tapped again.
     */
    private void sendHttpData(String trendid, int position) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("type", "topic");
        map.put("trendid", trendid);
        httpUtils.request("https://www.patient-service.example:8080/patient/Discovery/clickGood", map, new Callback<String>() {
            @Override
            public void onSucceed(String what, String responseCode, String result) {
                if (responseCode.equals("200")) {
                    DiscoverCommunityModel discoverCommunityModel = discoverCommunityModels.get(position);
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

            @Override
            public void onStart(int what) {

            }
        });
    }

    @OnClick(R.id.fab_add_topic)
    public void onClickView(View view) {
        // A logged-out user is diverted to login; otherwise CommunitySendActivity is started.
        if (view.getId() == R.id.fab_add_topic) {
            if (App.getUserData().getIslogin().equals("N")) {
                LoginUtil.login(getFragmentContext(), "13", false);
            } else {
                startActivity(CommunitySendActivity.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventTopicFrRec(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        // Each of these three codes reloads the feed from the first page.
        if (code.equals("updata_community") || code.equals("finish_login_community") || code.equals("updata_all_fr")) {
            maxid = "";
            upDateHttpData();
        } else if ("send_community_success".equals(code)) {
            if (trefresh != null){
                trefresh.scrollTo(0, 0);
                trefresh.startRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregistering from failing when this fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
