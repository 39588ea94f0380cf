/*
 * Sets up a pull-to-refresh layout for a video comment screen, using the same header, footer and
 * listener wiring as the tips list, and keeps a page string and an event-bus subscription. Every
 * refresh path (pulling, an OK result for its request code and a "say_count_refresh" bus event)
 * only resets page to "0". loadMore, initHttpData and initRecyclerView have empty bodies.
 */
package com.talrovia.patient.MVP.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class VideoCommentFragment extends BaseFragment {
    /**
     * Same value as the tips fragment's request code; it is matched in onActivityResult.
     */
    public static final int REQEUST_CODE_ADD_CBT_TREND = 888;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    private String page = "0";

    public static VideoCommentFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        VideoCommentFragment fragment = new VideoCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_video_comment;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        initRecyclerView();
        initRefresh();
    }

    /**
     * Calls startRefresh at the end, so the refresh listener fires as the view is built and resets
     * page.
     */
    private void initRefresh() {
        LoadingView loadingView = new LoadingView(getFragmentContext());
        trefresh.setEnableRefresh(true);
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        trefresh.setHeaderView(headerView);
        trefresh.setEnableOverScroll(false);
        trefresh.setFloatRefresh(true);
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(150);
        trefresh.setBottomView(loadingView);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMore();
            }
        });
        trefresh.startRefresh();
    }

    /**
     * Only resets page to "0"; no request is issued.
     */
    private void refresh() {
        page = "0";
    }

    private void loadMore() {
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for this request code resets the page through refresh; any other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQEUST_CODE_ADD_CBT_TREND) {
            refresh();
        }
    }

    private void initRecyclerView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregistration in onDestroy so events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFragmentPhoneOrderPaySuccess(EventBusModel eventBusModel) {
        // Only events whose code is "say_count_refresh" are handled, and they reset page through
        // refresh.
        if (eventBusModel.getCode().equals("say_count_refresh")) {
            refresh();
        }
    }
}
