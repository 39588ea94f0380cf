/*
 * Serves as one tab of ArticleFragment, which creates it with a "knowledgetype" argument.
 * initView(View) reads that key and builds the presenter. The no-argument initView sets up the
 * refresh layout and the list, and creates the models list and adapter that showHaveDataView and
 * item clicks rely on. The first load and a pull-down refresh call the presenter with true, a
 * pull-up calls it with false, and upDataFinish closes whichever refresh indicator is open.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.talrovia.patient.MVP.activity.ActivityInfoActivity;
import com.talrovia.patient.MVP.presenter.ArticleListFragmentPresenter;
import com.talrovia.patient.MVP.presenter.ArticleListFragmentPresenterImpl;
import com.talrovia.patient.MVP.view.ArticleListFragmentView;
import com.talrovia.patient.MVP.viewmodel.ArticleListFragmentViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.ArticleListAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.ArticleListModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.view.header.MyPullToRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of articles for a single knowledgetype, with pull-to-refresh and load-more. Results are
 * collected by the presenter, replace models and are shown through the adapter.
 */
public class ArticleListFragMent extends BaseFragment implements ArticleListFragmentView {
    @BindView(R.id.article_rcy)
    RecyclerView articleRcy;
    @BindView(R.id.article_trefresh)
    TwinklingRefreshLayout articleTrefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLayout;
    /**
     * Category key for this page; every request to the presenter passes it.
     */
    private String knowledgetype;
    /**
     * Owned by this fragment and shared with the adapter, which draws from the same list object;
     * it is created in initArticleRcy.
     */
    private List<ArticleListModel> models;
    private ArticleListAdapter articleListAdapter;
    /**
     * Created in the no-argument initView; the item click skips event logging while it is still
     * null.
     */
    private StatisticsHttpUtils utils;

    private ArticleListFragmentPresenter presenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void initView(View view) {
        // Read before the presenter exists, so every request carries the key. A missing arguments
        // Bundle makes this line throw.
        knowledgetype = getArguments().getString("knowledgetype");
        presenter = new ArticleListFragmentPresenterImpl(this, ViewModelProviders.of(this).get(ArticleListFragmentViewModel.class));
        presenter.initView();
    }

    @Override
    protected void initHttpData() {
        // Passes true like the pull-down refresh, so the first load and a refresh make the same
        // request.
        presenter.initHttpData(knowledgetype, true);
    }


    @Override
    public void initView() {
        utils = new StatisticsHttpUtils();
        hideTitleBar();
        initPullToRefresh();
        initArticleRcy();
    }

    @Override
    public void showNoDataView() {
        // showHaveDataView reverses these two visibilities.
        noDataLayout.setVisibility(View.VISIBLE);
        articleRcy.setVisibility(View.GONE);

    }

    @Override
    public void showNoNextPage() {
        showToast("没有更多数据了");
    }

    @Override
    public void upDataFinish() {
        // Waits 800 ms so the refresh header or load footer stays visible briefly. Both are
        // finished because either could be open, and the null check covers a view unbound during
        // the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (articleTrefresh != null) {
                    articleTrefresh.finishRefreshing();
                    articleTrefresh.finishLoadmore();
                }
            }
        }, 800);

    }

    @Override
    public void showHaveDataView(List<ArticleListModel> data) {
        noDataLayout.setVisibility(View.GONE);
        articleRcy.setVisibility(View.VISIBLE);
        // data is the presenter's whole collected list, so it replaces the rows. The adapter was
        // built with this same list, so refilling and notifying is enough to show them.
        models.clear();
        models.addAll(data);
        articleListAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter must hold the same list object as models, because showHaveDataView refills
     * models in place and a click's position indexes into it.
     */
    private void initArticleRcy() {
        models = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        articleRcy.setLayoutManager(layoutManager);
        articleListAdapter = new ArticleListAdapter(models, getFragmentContext());
        articleRcy.setAdapter(articleListAdapter);
        articleListAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The click is logged with the item's id under "dataid" before the detail screen
                // opens.
                map.put("dataid", models.get(position).knowledgeid);
                if (utils != null)
                    utils.Event(getFragmentContext(), "knowledge", map);
                Intent intent = new Intent(getFragmentContext(), ActivityInfoActivity.class);
                // The detail screen receives the item's id, share data and title, plus the fixed
                // key "1".
                intent.putExtra("id", models.get(position).knowledgeid);
                intent.putExtra("model", models.get(position).sharedata);
                intent.putExtra("title", models.get(position).title);
                intent.putExtra("key", "1");
                startActivity(intent);
            }
        });
    }

    private void initPullToRefresh() {
        LoadingView loadView = new LoadingView(getFragmentContext());
        articleTrefresh.setBottomView(loadView);
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        articleTrefresh.setHeaderView(headerView);
        articleTrefresh.setEnableOverScroll(false);
        articleTrefresh.setFloatRefresh(true);
        articleTrefresh.setHeaderHeight(70);
        articleTrefresh.setMaxHeadHeight(150);
        // The refresh layout watches the list's scroll position to decide when a pull starts.
        articleTrefresh.setTargetView(articleRcy);
        // Pull-down passes true and pull-up passes false, both with this page's knowledgetype.
        articleTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.initHttpData(knowledgetype, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.initHttpData(knowledgetype, false);
            }
        });
    }


}
