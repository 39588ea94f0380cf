/*
 * Shows a paged, pull-to-refresh list of tip entries for one type, with a count header and an
 * empty-state view. Pulling, load-more, an OK result from the add screen and a "say_count_refresh"
 * bus event all route into refresh or loadMore, which ask the activity-scoped CbtTrendViewModel
 * for a page. The fragment observes that view model's LiveData and uses the shared page field to
 * decide whether a response replaces the list or is appended to it. The page string is the state
 * that links these paths: refresh resets it to "0", and each response overwrites it with the page
 * value the server returned.
 */
package com.talrovia.patient.MVP.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.MVP.activity.AddVideoTipsActivity;
import com.talrovia.patient.MVP.activity.TrainVideoTipDetailActivity;
import com.talrovia.patient.MVP.viewmodel.CbtTrendViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.TrainVideoTipsAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.model.CbtiTrend;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TrainVideoTipsFragment extends BaseFragment implements LifecycleOwner {
    /**
     * Request code passed to the add screen and matched in onActivityResult, so only that screen's
     * OK result triggers a reload.
     */
    public static final int REQEUST_CODE_ADD_CBT_TREND = 888;
    @BindView(R.id.tv_tips_count)
    TextView tvTipsCount;
    @BindView(R.id.ll_add_tips)
    LinearLayout llAddTips;
    @BindView(R.id.rcy_tips)
    RecyclerView rcyTips;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private TrainVideoTipsAdapter adapter;
    /**
     * Page token sent with every request, where "0" marks the first page; the observer compares
     * against it to choose between replacing and appending. It is a String because it is copied
     * straight from the response's page field.
     */
    private String page = "0";
    /**
     * Tip type read from the arguments in initHttpData and sent with each request and to the add
     * screen.
     */
    private String type;
    private CbtTrendViewModel viewModel;

    /**
     * Stores type in the arguments bundle, so it is kept across fragment re-creation; initHttpData
     * reads it back under the same "type" key.
     */
    public static TrainVideoTipsFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TrainVideoTipsFragment fragment = new TrainVideoTipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_train_video_tips;
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        initRecyclerView();
        initRefresh();
    }

    /**
     * Configures the pull header and the load-more footer, wires both gestures to refresh and
     * loadMore, and then starts a refresh so the first page loads once the view is built. That
     * call path uses viewModel and type, which are set in initHttpData.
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
     * Resetting page to "0" before the request is what makes the observer replace the list and
     * finish the refresh animation rather than append.
     */
    private void refresh() {
        page = "0";
        viewModel.getCbtTrend(type, page);
    }

    /**
     * Requests whatever page value the last response left in page. If no response has arrived yet
     * it sends "0", and the reply is then handled by the refresh branch.
     */
    private void loadMore() {
        viewModel.getCbtTrend(type, page);
    }

    @Override
    protected void initHttpData() {
        type = getArguments().getString("type");
        // ViewModelProviders.of(getActivity()) scopes the view model to the host activity, so
        // every fragment in that activity that asks for this class gets the same instance and the
        // same LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(CbtTrendViewModel.class);
        // Observing with this fragment as the owner stops deliveries once the fragment's lifecycle
        // is destroyed.
        viewModel.getData().observe(this, new Observer<CbtiTrend>() {
            @Override
            public void onChanged(CbtiTrend cbtiTrend) {
                // A null value is ignored entirely, leaving page, the count and any running
                // refresh or load-more animation as they were.
                if (cbtiTrend != null) {

                    // page still being "0" means this response answers a refresh, so the list is
                    // replaced and the view switches between the list and the empty view. For
                    // example, a refresh that returns 0 items hides the RecyclerView and shows
                    // ll_no_data.
                    if (page.equals("0")) {
                        adapter.setList(cbtiTrend.lists);
                        trefresh.finishRefreshing();
                        if (cbtiTrend.lists != null && cbtiTrend.lists.size() > 0) {
                            rcyTips.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        } else {
                            rcyTips.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For later pages, an empty result keeps the current list and shows a
                        // toast; otherwise the items are appended. In both cases the load-more
                        // footer is closed.
                        if (cbtiTrend.lists == null || cbtiTrend.lists.size() == 0) {
                            showToast("没有更多了");
                        } else {
                            adapter.addList(cbtiTrend.lists);
                        }

                        trefresh.finishLoadmore();
                    }
                    // The count shows total from the response wrapped in parentheses, so a total
                    // of 12 becomes "(12)".
                    tvTipsCount.setText("(" + cbtiTrend.total + ")");
                    // Storing the response's page here means the next loadMore sends exactly the
                    // value the server returned. If that value is "0", the next response is again
                    // handled as a refresh.
                    page = cbtiTrend.page;
                }

            }
        });
    }

    /**
     * Both the row and its text open the add screen for a result and carry type, so a successful
     * add comes back through onActivityResult.
     */
    @OnClick({R.id.ll_add_tips, R.id.tv_add_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_tips:
            case R.id.tv_add_tips:
                Intent intent = new Intent(getActivity(), AddVideoTipsActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, REQEUST_CODE_ADD_CBT_TREND);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen reloads from the first page; a cancelled return
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQEUST_CODE_ADD_CBT_TREND) {
            refresh();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getFragmentContext());
        rcyTips.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off, so this list does not take part in its parent's nested
        // scrolling.
        rcyTips.setNestedScrollingEnabled(false);
        adapter = new TrainVideoTipsAdapter(getFragmentContext());
        rcyTips.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row opens the detail screen with that item's trendid, looked up in the
                // adapter by the clicked position.
                Intent intent = new Intent(getFragmentContext(), TrainVideoTipDetailActivity.class);
                intent.putExtra("trendid", adapter.getItem(position).trendid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy so the bus stops calling
        // this fragment once it is gone; the two calls must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to events whose code is "say_count_refresh", reloading the first page; every
     * other EventBusModel delivered here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFragmentPhoneOrderPaySuccess(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("say_count_refresh")) {
            refresh();
        }
    }
}
