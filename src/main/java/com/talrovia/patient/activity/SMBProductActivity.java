/*
 * Shows a pull-to-refresh grid of mall products, choosing one of three list endpoints and a screen
 * title from the "type" intent extra. initView first marks a pushed message as read in the local
 * database when the activity was opened from a push. It then configures the refresh layout and
 * builds the grid adapter over a list that the request callback also fills. Each request sends a
 * page cursor, and each successful reply appends products and stores the server's next cursor. A
 * pull-down refresh resets the cursor and the list, while load-more continues from the stored
 * cursor. Tapping an item opens the product details by product id.
 */
package com.talrovia.patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.gridview.DiscoverMarketBottomAdapter;
import com.talrovia.patient.greendao.ActiveMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.model.DiscoverMarketBottomModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费兑换或好物或特色服务商品列表
 */

public class SMBProductActivity extends BaseActivity {
    @BindView(R.id.market_smb_grid)
    GridView marketSmbGrid;
    @BindView(R.id.market_smb_trefresh)
    TwinklingRefreshLayout marketSmbTrefresh;
    /**
     * Set in initView from the "type" extra. A type other than 0, 1 or 2 leaves it null and the
     * title unchanged.
     */
    private String url;
    private DiscoverMarketBottomAdapter marketBottomAdapter;
    /**
     * The adapter is built over this same list instance, so every change to it must be followed by
     * notifyDataSetChanged on the adapter.
     */
    private List<DiscoverMarketBottomModel> discoverMarketBottomModels = new ArrayList<>();
    /**
     * Paging cursor sent as the "page" parameter. The empty string asks for the first page, and
     * each successful reply overwrites it with the server's "page" value.
     */
    private String page ="";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_smb_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A push launch carries the message JSON. The stored message with the same key is flagged
        // "1" (read), and nothing is written if no stored message matches.
        if (intent.getIntExtra("ispush", 0) == 1) {
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage activeMessage = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            ActiveMessage activeMessage1 = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (activeMessage1 != null) {
                activeMessage1.setReaded("1");
                activeMessageDao.update(activeMessage1);
            }
        }
        // A missing "type" extra defaults to 0, the first list.
        switch (intent.getIntExtra("type", 0)) {
            case 0:
                url = "https://www.mall-host.example:8080/patient/Mall/smbProduct";
                setMyTitle("晚安豆兑换");
                break;
            case 1:
                url = "https://www.mall-host.example:8080/patient/Mall/goodProduct";
                setMyTitle("好物优选");
                break;
            case 2:
                url = "https://www.mall-host.example:8080/patient/Mall/featureProduct";
                setMyTitle("特色服务");
                break;
        }
        // The refresh listener uses marketBottomAdapter, which is only assigned in initGridView.
        // This is fine here because the listener fires only after a user gesture, by which time
        // both calls have run.
        initPullToRefresh();
        initGridView();
    }

    private void initPullToRefresh() {
        //下拉刷新控件
        LoadingView bottomView = new LoadingView(this);
        marketSmbTrefresh.setBottomView(bottomView);
        ProgressLayout headerView = new ProgressLayout(this);
        marketSmbTrefresh.setHeaderView(headerView);
        marketSmbTrefresh.setEnableOverScroll(false);
        marketSmbTrefresh.setFloatRefresh(true);
        marketSmbTrefresh.setHeaderHeight(70);// 刷新头部局高度
        marketSmbTrefresh.setMaxHeadHeight(150);//刷新头部局最大高
        marketSmbTrefresh.setTargetView(marketSmbGrid);
        marketSmbTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // A refresh resets the cursor and empties the list so the reply replaces the items
                // instead of appending. The adapter is notified at once so the grid matches the list.
                page = "";
                discoverMarketBottomModels.clear();
                marketBottomAdapter.notifyDataSetChanged();
                initHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps both the list and the cursor, so the reply is appended after the
                // items already shown.
                initHttpData();
            }
        });
    }

    @Override
    protected void initHttpData() {
        final HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page);

        httpUtils.request(url, paramsMap, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String what, String code, String data) {
                // Only code "200" changes state. Any other code leaves the list and the cursor as
                // they were.
                if (code.equals("200")) {
                    String product = JsonUtils.getSinglePara(data, "productlists");
                    // The cursor is replaced before the item count is checked, so an empty page
                    // still advances it to the server's value.
                    page = JsonUtils.getSinglePara(data, "page");
                    List<DiscoverMarketBottomModel> mm = JSONObject.parseArray(product, DiscoverMarketBottomModel.class);

                    // An empty product array means the server has nothing further. The user gets a
                    // toast and the grid is left unchanged.
                    if (mm.size() == 0) {  //没有数据可以加载了
                        showToast("没有更多了");
                    } else {
                        discoverMarketBottomModels.addAll(mm);
                        marketBottomAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // The header and footer indicators are both stopped after an 800 ms delay,
                // whichever gesture started the request. The null check covers unbind having
                // cleared the field if the activity closed during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (marketSmbTrefresh != null) {
                            marketSmbTrefresh.finishRefreshing();
                            marketSmbTrefresh.finishLoadmore();
                        }
                    }
                }, 800);
            }
        });
    }

    private void initGridView() {
        marketBottomAdapter = new DiscoverMarketBottomAdapter(discoverMarketBottomModels, this);

        marketSmbGrid.setAdapter(marketBottomAdapter);
        marketSmbGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SMBProductActivity.this, MarketProductInfoActivity.class);
                // The click position is used directly as an index into the shared list the adapter
                // was built with.
                intent.putExtra("productid", discoverMarketBottomModels.get(position).productid);
                startActivity(intent);
            }
        });
    }

}
