/*
 * Wallet screen: shows the balance and this month's income and spending, plus a paged list of
 * account records for one of three categories picked by tabs. initView builds the presenter from
 * an activity-scoped ViewModel and this activity as its view, and the presenter answers through
 * the on...Success/Failed callbacks. The type field is shared state that every history request
 * reads, so tab clicks, load-more and the EventBus refresh all query whichever category was set
 * last. A first-page result replaces the list and builds a new adapter. Later pages are appended
 * to that adapter, so a first page must succeed before any page callback.
 */
package com.talrovia.patient.MVP.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.MyWalletModel;
import com.talrovia.patient.MVP.presenter.MyWalletPresenter;
import com.talrovia.patient.MVP.presenter.MyWalletPresenterImpl;
import com.talrovia.patient.MVP.view.MyWalletView;
import com.talrovia.patient.MVP.viewmodel.MyWalletViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.recyclerview.WalletSpendItemAdapter;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.WalletSpendItemModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyWalletNewActivity extends BaseActivity implements MyWalletView, OnRefreshLoadmoreListener {
    @BindView(R.id.tv_my_wallet_num)
    TextView tvMyWalletNum;
    @BindView(R.id.tv_recharge)
    LinearLayout tvRecharge;
    @BindView(R.id.tv_earn_money)
    LinearLayout tvEarnMoney;
    @BindView(R.id.tv_month_recharge)
    TextView tvMonthRecharge;
    @BindView(R.id.tv_month_spend)
    TextView tvMonthSpend;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.text_award)
    TextView textAward;
    @BindView(R.id.view_award)
    View viewAward;
    @BindView(R.id.layout_award)
    RelativeLayout layoutAward;
    @BindView(R.id.text_expenditure)
    TextView textExpenditure;
    @BindView(R.id.view_expenditure)
    View viewExpenditure;
    @BindView(R.id.layout_expenditure)
    RelativeLayout layoutExpenditure;
    @BindView(R.id.text_recharge)
    TextView textRecharge;
    @BindView(R.id.view_recharge)
    View viewRecharge;
    @BindView(R.id.layout_recharge)
    RelativeLayout layoutRecharge;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refreshSmart;
    /**
     * Created in initView. Every data request goes through it, so it must exist before
     * selectDetailViews or onLoadmore run.
     */
    private MyWalletPresenter presenter;

    /**
     * Null until the first onFirstGetConsumeSuccess, then rebuilt on every first-page success.
     * onPageGetConsumeSuccess dereferences it directly.
     */
    private WalletSpendItemAdapter walletSpendItemAdapter;
    /**
     * Created in initView, which can run after onResume, so the lifecycle hooks null-check it
     * before reporting page begin and end.
     */
    private StatisticsHttpUtils utils;


    private String activeId;
    /**
     * selectDetailViews and onLoadmore both read this value, so it must be set before either is
     * called. The value set last decides the category of both first-page and next-page requests.
     */
    private String type = "get"; //账户收支明细类型  out->支出 get->奖励 cz->充值
    /**
     * Not cleared but replaced by reference on each first-page success. The new adapter is built
     * around whatever list the presenter returned.
     */
    private List<WalletSpendItemModel> modelList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_wallet_new;
    }

    /**
     * Presenter creation has to come before selectDetailViews, because that method calls it
     * immediately.
     */
    @Override
    protected void initView() {
        if (isLightStatusBar) {
            setStatueBarColor("#EEAF4D");
        }
        setStatueBarColor("#EEAF4D");

        setMyTitle("钱包");
        getMyTitleBarView().setTitleColor(Color.parseColor("#FFFFFF"));
        getMyTitleBarView().setLeftImage(R.mipmap.pywa_whiteleft);
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#EEAF4D"));
        getMyTitleBarView().getBottomLine().setVisibility(View.GONE);

        // ViewModelProviders.of(this) ties the model to this activity's lifecycle, so the same
        // instance is returned across configuration changes.
        MyWalletViewModel model = ViewModelProviders.of(this).get(MyWalletViewModel.class);
        presenter = new MyWalletPresenterImpl(model, this);
        presenter.initView();
        utils = new StatisticsHttpUtils();
        // Pull-to-refresh is switched off on the next line, so only the load-more half of this
        // listener does anything.
        refreshSmart.setOnRefreshLoadmoreListener(this);
        refreshSmart.setEnableRefresh(false);//不允许刷新

        // The initial history request passes true; onLoadmore passes false. The flag therefore
        // separates a first-page load from a next-page load.
        selectDetailViews();
    }


    @Override
    protected void initHttpData() {
        presenter.getHttpData();
    }

    /**
     * Reloads the base figures, then resets the category to "get" before requesting the first
     * page. The order matters because selectDetailViews reads type.
     */
    @Override
    protected void refreshView() {
        super.refreshView();
        initHttpData();
        type = "get";
        selectDetailViews();//收支明细
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pageEnd in onPause using the same page code, so each visible stretch is
        // reported as one begin/end pair.
        if (utils != null) utils.pageBegin(MyWalletNewActivity.this, "p023");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (utils != null) utils.pageEnd(MyWalletNewActivity.this, "p023");
    }

    private void selectDetailViews(){
        presenter.getConsumeHistory(true,type);
    }

    /**
     * Every tab case follows the same order. It sets type, colours its own label dark and shows
     * its underline, greys the other two labels and hides their underlines, then reloads page one
     * for the new type.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_earn_money, R.id.layout_award, R.id.layout_expenditure, R.id.layout_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                Intent intent = new Intent(MyWalletNewActivity.this, RechargeWebViewActivity.class);
                intent.putExtra("title", "充值返现");
                intent.putExtra("url", "https://www.wallet-host.example:8080/patient/VipPrivilege/wallet?userid=" + App.getUserData().getUserid());
                startActivity(intent);
                break;
            case R.id.tv_earn_money:
                startActivity(TaskActivity.class);
                break;
            case R.id.layout_award://我的收入
                type = "get";
                textAward.setTextColor(Color.parseColor("#ff19194d"));
                viewAward.setVisibility(View.VISIBLE);
                textExpenditure.setTextColor(Color.parseColor("#ff888a9a"));
                viewExpenditure.setVisibility(View.GONE);
                textRecharge.setTextColor(Color.parseColor("#ff888a9a"));
                viewRecharge.setVisibility(View.GONE);
                selectDetailViews();
                break;
            case R.id.layout_expenditure://我的支出
                type = "out";
                textAward.setTextColor(Color.parseColor("#ff888a9a"));
                viewAward.setVisibility(View.GONE);
                textExpenditure.setTextColor(Color.parseColor("#ff19194d"));
                viewExpenditure.setVisibility(View.VISIBLE);
                textRecharge.setTextColor(Color.parseColor("#ff888a9a"));
                viewRecharge.setVisibility(View.GONE);
                selectDetailViews();
                break;
            case R.id.layout_recharge://我的充值
                type = "cz";
                textAward.setTextColor(Color.parseColor("#ff888a9a"));
                viewAward.setVisibility(View.GONE);
                textExpenditure.setTextColor(Color.parseColor("#ff888a9a"));
                viewExpenditure.setVisibility(View.GONE);
                textRecharge.setTextColor(Color.parseColor("#ff19194d"));
                viewRecharge.setVisibility(View.VISIBLE);
                selectDetailViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetBaseDataSuccess(MyWalletModel model) {
        // Concatenation with an empty string turns total into text whatever its declared type.
        tvMyWalletNum.setText(model.total + "");

        // monthout is concatenated as is, while monthin passes through TextUtils.isEmpty first. A
        // null monthin shows as "本月收入 " with nothing after it, instead of the literal text null.
        tvMonthSpend.setText("本月支出 " + model.monthout);
        String s1 = "";
        if (!TextUtils.isEmpty(model.monthin)){
            s1 = model.monthin;
        }
        tvMonthRecharge.setText("本月收入 " + s1);
    }


    /**
     * Shows the list, hides the empty-state layout and rebuilds the adapter, which discards any
     * pages loaded earlier.
     */
    @Override
    public void onFirstGetConsumeSuccess(List<WalletSpendItemModel> list) {
        modelList = list;
        recyclerview.setVisibility(View.VISIBLE);
        layoutNodata.setVisibility(View.GONE);
        initRecyclerview();
    }

    @Override
    public void onGetConsumeDataFailed() {
        layoutNodata.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        CloseSmartRefreshLayout();
    }

    @Override
    public void onPageGetConsumeSuccess(List<WalletSpendItemModel> list) {
        walletSpendItemAdapter.insertWalletSpendDesc(list);
        CloseSmartRefreshLayout();
    }

    @Override
    public void onPageGetConsumeFailed() {
        showToast("没有更多了");
    }

    @Override
    public void onLoadMoreFinish() {
        CloseSmartRefreshLayout();
    }

    /**
     * Builds a fresh vertical LinearLayoutManager and adapter on each call. A repeat first-page
     * load therefore starts from a new list instead of adding to the old one.
     */
    private void initRecyclerview() {
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        walletSpendItemAdapter = new WalletSpendItemAdapter(modelList);
        recyclerview.setAdapter(walletSpendItemAdapter);
    }


    /**
     * Runs on the main thread. It acts only on the code "refresh_wallet_index", then reloads the
     * base figures and the first page of the "cz" category.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMyWallet(EventBusModel eventBusModel) {
        if (eventBusModel.getCode().equals("refresh_wallet_index")) {
            presenter.getHttpData();
            type = "cz";
            presenter.getConsumeHistory(true,type);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        presenter.getConsumeHistory(false,type);
    }

    /**
     * finishLoadmore(true) ends the loading animation as a success. setLoadmoreFinished(false)
     * keeps load-more active, so scrolling can still request another page.
     */
    private void CloseSmartRefreshLayout() {
        refreshSmart.finishLoadmore(true);
        refreshSmart.setLoadmoreFinished(false);
    }


}
