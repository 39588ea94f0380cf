/*
 * Shows a list of activities in a RecyclerView with pull-to-refresh and load-more.
 * ActivityListPresenter does the loading and calls back through the ActivityListView methods
 * implemented here to fill the list, stop the spinners, switch between the list and the no-data
 * layout, or open a detail page. The models list is shared with the adapter, and setRcyData
 * refills it in place so the adapter's reference stays valid. An EventBus event with code
 * "updata_all_fr" triggers a reload, and the subscription is released in onDestroyView.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.MVP.presenter.ActivityListPresenter;
import com.talrovia.patient.MVP.presenter.ActivityListPresenterImp;
import com.talrovia.patient.MVP.view.ActivityListView;
import com.talrovia.patient.MVP.viewmodel.ActivityListViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.activity.WskxCardMenuActivity;
import com.talrovia.patient.adapter.recyclerview.ActivityListAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;
import com.talrovia.patient.view.recyclerview.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动首页
 */

public class ActiveListFragment extends BaseFragment implements ActivityListView {

    @BindView(R.id.activity_trefresh)
    TwinklingRefreshLayout activityTrefresh;

    @BindView(R.id.activity_rcy)
    RecyclerView activityRcy;
    private ActivityListAdapter activityListAdapter;

    /**
     * This is set in onAttach by casting the context, so the host must be a BaseActivity, and it
     * is passed to every presenter call.
     */
    private BaseActivity activity;
    /**
     * This is created in initActivityList, and the same instance is handed to the adapter, so
     * setRcyData can only run after initActivityList.
     */
    private List<ActivityListModel> models;

    /**
     * This is created together with the fragment and given this fragment as its view, so callbacks
     * can arrive as soon as loading starts in initView.
     */
    private ActivityListPresenter activityListPresenter = new ActivityListPresenterImp(this);

    /**
     * 统计
     */
    private StatisticsHttpUtils utils;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLayout;

    private ActivityListViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        setUnifyHttpError(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking with code "p015" is skipped until initView has created the statistics
        // helper.
        if(utils != null){
            utils.pageBegin(getFragmentContext(), "p015");
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_active_list;
    }

    @Override
    protected void initView(View container) {
        hideTitleBar();
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        viewModel = ViewModelProviders.of(this).get(ActivityListViewModel.class);

        utils = new StatisticsHttpUtils();

        // Both presenter calls receive the host activity, not the fragment, as their context.
        activityListPresenter.initView(activity);
        activityListPresenter.initHttpData(activity);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void FragmentRefreshView() {
        super.FragmentRefreshView();
        // A fragment refresh reloads through the same presenter call as the first load.
        activityListPresenter.initHttpData(activity);
    }

    /**
     * 下拉刷新的重写
     */
    private void initPullToRefresh() {
        LoadingView loadingView = new LoadingView(getFragmentContext());
        activityTrefresh.setBottomView(loadingView);

        // A custom header and a library LoadingView footer replace the layout's defaults, and the
        // header is given a height of 70 and a maximum pull height of 150.
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        activityTrefresh.setHeaderView(headerView);
        activityTrefresh.setEnableOverScroll(false);
        activityTrefresh.setFloatRefresh(true);
        activityTrefresh.setHeaderHeight(70);
        activityTrefresh.setMaxHeadHeight(150);
        activityTrefresh.setTargetView(activityRcy);

        // Pulling down calls initHttpData, the same call used for the first load, while pulling up
        // calls upDataRcy. Both end through refreshFinish.
        activityTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                activityListPresenter.initHttpData(activity);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                activityListPresenter.upDataRcy(activity);
            }
        });

    }

    private void initActivityList() {
        models = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        activityRcy.setLayoutManager(layoutManager);

        // 10 dp is converted to pixels and passed as the first spacing argument, so on a 3x screen
        // each item gets 30 px of spacing from that side.
        int spaceSize = (int) CommentUtil.dpToPx(getFragmentContext(), 10);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(spaceSize, 0, 0, 0);
        activityRcy.addItemDecoration(spaceItemDecoration);


        activityListAdapter = new ActivityListAdapter(models, getFragmentContext());
        activityRcy.setAdapter(activityListAdapter);
        activityListAdapter.setOnItemClickListener(new ActivityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // An item with null or empty datatype records an "active" statistics event and
                // opens a detail page through the presenter, which comes back through gotoInfo.
                // Any other datatype opens WskxCardMenuActivity directly.
                if (TextUtils.isEmpty(models.get(postion).datatype)) {

                    //埋点统计
                    Map<String, String> binMap = new HashMap<>();
                    binMap.put("dataid", models.get(postion).activeid);
                    if (utils != null) {
                        utils.Event(getFragmentContext(), "active", binMap);
                    }

                    //打开资讯页面
                    activityListPresenter.infoActivity(postion);
                } else {
                    startActivity(WskxCardMenuActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        initActivityList();
        initPullToRefresh();

    }

    @Override
    public void setRcyData(List<ActivityListModel> models) {
        // The contents are replaced in place rather than by assigning a new list, because the
        // adapter keeps the original list.
        this.models.clear();
        this.models.addAll(models);
        activityListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFinish() {
        // Both the refresh and load-more states end 800 ms later. The null check covers views that
        // were unbound in the meantime, and the Handler posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityTrefresh != null) {
                    activityTrefresh.finishRefreshing();
                    activityTrefresh.finishLoadmore();
                }
            }
        }, 800);

    }

    @Override
    public void gotoInfo(int position) {

        // The detail page receives the item's activeid, sharedata and title, plus a fixed key "0".
        Intent intent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
        intent.putExtra("id", models.get(position).activeid);
        intent.putExtra("model", models.get(position).sharedata);
        intent.putExtra("title", models.get(position).title);
        intent.putExtra("key", "0");
        startActivity(intent);
    }

    @Override
    public void showNoData() {
        // This only shows a toast, while showNoDataView below swaps the visible layouts.
        showToast("没有更多数据了");
    }

    @Override
    public void showNoDataView() {
        activityRcy.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHaveDataView() {
        // The base class's have-data view is updated first, and then the list is shown and the
        // empty layout hidden.
        showHaveDateView();
        activityRcy.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFailedView() {
        // After a failure the base class's no-data view is shown, and refreshFinish still stops
        // any spinner that is running.
        showNoDateView();
        refreshFinish();
    }

    /**
     * Events are delivered on the main thread, and only the "updata_all_fr" code triggers a
     * reload, which is skipped once the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventActiveListFrRec(EventBusModel model) {
        if ("updata_all_fr".equals(model.getCode())) {
            if (isDetached()) {
                return;
            }

            activityListPresenter.initHttpData(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check lets this run safely even when initView never registered the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
