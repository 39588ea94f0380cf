/*
 * Shows the user's sleep-coin balance, this month's earned and spent amounts, and a paged history
 * with earn and exchange tabs. Data comes from a SleepCoinViewModel through two LiveData streams:
 * getData fills the header, and sleepCoinDataMutableLiveData fills or extends the list. Paging is
 * driven by the maxid cursor and the type tab. Each history reply stores the next cursor, and
 * load-more sends the stored one back. Opening from a push marks the matching stored ActiveMessage
 * as read. initView must run initData before initHttpData is used, because viewModel is only
 * created there.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.TaskActivity;
import com.talrovia.patient.MVP.model.SleepCoinModel;
import com.talrovia.patient.MVP.viewmodel.SleepCoinViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.SleepCoinDescAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.SleepCoinData;
import com.talrovia.patient.model.SleepCoinDescModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 我的晚安豆
 */
public class MySleepCoinActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.tv_sleep_coin_num)
    TextView tvSleepCoinNum;
    @BindView(R.id.tv_sleep_coin_exchange)
    LinearLayout tvSleepCoinExchange;
    @BindView(R.id.tv_sleep_coin_earn)
    LinearLayout tvSleepCoinEarn;
    @BindView(R.id.tv_month_earn)
    TextView tvMonthEarn;
    @BindView(R.id.tv_month_spend)
    TextView tvMonthSpend;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.text_sellp)
    TextView textSellp;
    @BindView(R.id.view_sellp)
    View viewSellp;
    @BindView(R.id.layout_sellp)
    RelativeLayout layoutSellp;
    @BindView(R.id.text_exchange)
    TextView textExchange;
    @BindView(R.id.view_recharge)
    View viewRecharge;
    @BindView(R.id.layout_exchange)
    RelativeLayout layoutExchange;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refreshSmart;
    /**
     * Paging cursor for the history request: "0" asks for the first page, and each reply replaces
     * it with the server's next value.
     */
    private String maxid = "0";
    /**
     * History filter: "get" for the earn tab and "out" for the exchange tab.
     */
    private String type = "get";
    private SleepCoinViewModel viewModel;
    private StatisticsHttpUtils utils;
    private SleepCoinDescAdapter sleepCoinDescAdapter;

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
        return R.layout.activity_my_sleep_coin;
    }

    @Override
    protected void initView() {
        // The utils field is created here but is not read anywhere in this class.
        utils = new StatisticsHttpUtils();
        if (isLightStatusBar) {
            setStatueBarColor("#8989FE");
        }
        setMyTitle("晚安豆");
        setStatueBarColor("#8989FE");
        getMyTitleBarView().setTitleColor(Color.parseColor("#FFFFFF"));
        getMyTitleBarView().setLeftImage(R.mipmap.pywa_whiteleft);
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#8989FE"));
        getMyTitleBarView().getBottomLine().setVisibility(View.GONE);
        Intent intent = getIntent();
        int ispush = intent.getIntExtra("ispush", 0);
        // Only pushes with ispush == 1 carry a "pushjson" extra to parse.
        if (ispush == 1) {//从推送进入，将该消息标记为已读
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage activeMessage = JSONObject.parseObject(pushjson, ActiveMessage.class);

            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            //查询此条数据
            ActiveMessage query = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (query != null) {
                query.setReaded("1");
                activeMessageDao.update(query);
            }
        }
        my_titlebar.setTextStyleBold(false);
        my_titlebar.getBottomLine().setVisibility(View.GONE);
        my_titlebar.setRightImg(R.drawable.sleep_coin_about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SleepCoinRuleActivity.class);
            }
        });
        refreshSmart.setOnRefreshLoadmoreListener(this);
        // Pull-to-refresh is switched off, so only load-more gestures reach this listener.
        refreshSmart.setEnableRefresh(false);
        // initData must come before selectDetailViews, because the history request goes through
        // viewModel, which initData creates.
        initData();
        selectDetailViews();
    }


    @Override
    protected void initHttpData() {
        viewModel.getBaseHttpData();
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // The header reloads while the history resets to the first page of the earn filter.
        initHttpData();
        maxid = "0";
        type = "get";
        selectDetailViews();
    }


    private void initData() {

        this.viewModel = ViewModelProviders.of(MySleepCoinActivity.this).get(SleepCoinViewModel.class);
        viewModel.getData().observe(this, new Observer<SleepCoinModel>() {
            @Override
            public void onChanged(SleepCoinModel model) {
                // Only the SUCCESS status updates the header; other statuses leave it as it was.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        getBaseDataSuccess(model);
                        break;
                }
            }
        });

        viewModel.sleepCoinDataMutableLiveData.observe(this, new Observer<SleepCoinData>() {
            @Override
            public void onChanged(SleepCoinData sleepCoinData) {
                if (sleepCoinData != null) {
                    List<SleepCoinDescModel> lists = sleepCoinData.getLists();
                    // A cursor of "0" means this reply is a first page, which rebuilds the list.
                    // Any other cursor means a load-more page, which is appended to the existing
                    // adapter.
                    if (TextUtils.equals(maxid, "0")) {
                        if (CommentUtil.isEmpty(lists)) {
                            layoutNodata.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            recyclerview.setVisibility(View.VISIBLE);
                            layoutNodata.setVisibility(View.GONE);
                            initRecyclerView(lists);
                        }
                    } else {
                        if (CommentUtil.isEmpty(lists)) {
                            showToast("没有更多了");
                        } else {
                            sleepCoinDescAdapter.insertSleepCoinDesc(lists);
                        }
                    }
                    // The cursor always advances to the server's maxid. The next onLoadmore
                    // therefore asks for the page after the one just shown, until a tab click or
                    // refresh puts it back to "0".
                    maxid = sleepCoinData.getMaxid();
                } else {
                    showToast("获取详情失败");
                }
                // Runs on every reply, including a null one, so the load-more spinner always
                // stops.
                CloseSmartRefreshLayout();
            }
        });


    }

    private void selectDetailViews() {
        viewModel.getConsumeHistory(maxid, type);
    }


    private void getBaseDataSuccess(SleepCoinModel body) {
        // An empty or missing total shows as "0"; the month figures follow the same rule.
        String total = TextUtils.isEmpty(body.total) ? "0" : body.total;
        tvSleepCoinNum.setText(total);
        String in = TextUtils.isEmpty(body.monthin) ? "0" : body.monthin;
        tvMonthEarn.setText("本月赚取 " + in);
        String out = TextUtils.isEmpty(body.monthout) ? "0" : body.monthout;
        tvMonthSpend.setText("兑换商品 " + out);
    }

    private void initRecyclerView(List<SleepCoinDescModel> lists) {
        recyclerview.setFocusableInTouchMode(false);
        // The RecyclerView is made non-focusable in touch mode before requestFocus is called.
        recyclerview.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //设置布局管理器
        recyclerview.setLayoutManager(linearLayoutManager);
        //设置适配器
        sleepCoinDescAdapter = new SleepCoinDescAdapter(lists);
        recyclerview.setAdapter(sleepCoinDescAdapter);

    }

    @OnClick({R.id.tv_sleep_coin_exchange, R.id.tv_sleep_coin_earn, R.id.layout_sellp, R.id.layout_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sleep_coin_exchange: //兑换
                startActivity(SMBProductActivity.class);
                break;
            case R.id.tv_sleep_coin_earn://赚晚安豆
                startActivity(TaskActivity.class);
                break;
            // Switching tabs resets the cursor to the first page, highlights the chosen tab's text
            // and underline, dims the other tab, and then reloads the list.
            case R.id.layout_sellp: //获取记录
                maxid = "0";
                type = "get";
                textSellp.setTextColor(Color.parseColor("#ff19194d"));
                viewSellp.setVisibility(View.VISIBLE);
                textExchange.setTextColor(Color.parseColor("#ff888a9a"));
                viewRecharge.setVisibility(View.GONE);
                selectDetailViews();
                break;
            case R.id.layout_exchange://兑换记录
                maxid = "0";
                type = "out";
                textSellp.setTextColor(Color.parseColor("#ff888a9a"));
                viewSellp.setVisibility(View.GONE);
                textExchange.setTextColor(Color.parseColor("#ff19194d"));
                viewRecharge.setVisibility(View.VISIBLE);
                selectDetailViews();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInsance) {
        super.onCreate(savedInsance);
        // Binds the annotated views and the onViewClicked handlers through the generated
        // MySleepCoinActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) { // 刷新功能现在不需要

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the page after the current cursor for the active tab; the reply arrives through
        // the history observer.
        viewModel.getConsumeHistory(maxid, type);
    }

    private void CloseSmartRefreshLayout() {
        refreshSmart.finishLoadmore(true);
        // Load-more stays enabled even after an empty page, so the user can pull again and get the
        // "no more" toast again.
        refreshSmart.setLoadmoreFinished(false);
    }

}
