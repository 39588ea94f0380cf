/*
 * Shows a product summary parsed from the JSON string passed as argument "str". It covers name,
 * image, two optional prices, freight, sales count, a struck-through cost price and a grid of
 * recommended products. onCreate stores the string, and initView extracts each value with
 * JsonUtils.getSinglePara. Pull-down refresh is off. Pulling up at the bottom finishes the
 * load-more after 200 ms and posts a market_product_info EventBus event. Tapping a recommended
 * item opens MarketProductInfoActivity for that item's productid.
 */
package com.talrovia.patient.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MarketProductInfoActivity;
import com.talrovia.patient.adapter.gridview.DiscoverMarketBottomAdapter;
import com.talrovia.patient.model.DiscoverMarketBottomModel;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.view.myview.MarketInfoFooter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MarketProductOneFragment extends BaseFragment {

    /**
     * Raw product JSON. It is read once in onCreate and parsed field by field in initView.
     */
    private String productJson;

    @BindView(R.id.product_info_one_img)
    ImageView productInfoOneImg;
    @BindView(R.id.product_info_one_name)
    TextView productInfoOneName;
    @BindView(R.id.product_info_one_z_text)
    TextView productInfoOneZText;
    @BindView(R.id.product_info_one_z)
    LinearLayout productInfoOneZ;
    @BindView(R.id.product_info_one_jia)
    TextView productInfoOneJia;
    @BindView(R.id.product_info_one_qian_text)
    TextView productInfoOneQianText;
    @BindView(R.id.product_info_one_qian)
    LinearLayout productInfoOneQian;
    @BindView(R.id.product_info_one_yf)
    TextView productInfoOneYf;
    @BindView(R.id.product_info_one_xl)
    TextView productInfoOneXl;
    @BindView(R.id.product_info_one_more_click)
    TextView productInfoOneMoreClick;
    @BindView(R.id.product_info_one_grid)
    GridView productInfoOneGrid;
    @BindView(R.id.product_info_one_trefresh)
    TwinklingRefreshLayout productInfoOneTrefresh;
    @BindView(R.id.product_info_one_yj)
    TextView productInfoOneYj;
    private DiscoverMarketBottomAdapter marketBottomAdapter;
    /**
     * Kept as a field so the grid click handler can map a tapped position back to a productid. The
     * same list backs the adapter.
     */
    private List<DiscoverMarketBottomModel> discoverMarketBottomModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        productJson = bundle.getString("str");
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        // Only the load-more gesture stays active, and it uses MarketInfoFooter as its bottom
        // view.
        productInfoOneTrefresh.setEnableRefresh(false);
        productInfoOneTrefresh.setBottomView(new MarketInfoFooter(getFragmentContext()));
        productInfoOneTrefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The load-more indicator is finished 200 ms after the gesture, and then the event
                // is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        productInfoOneTrefresh.finishLoadmore();
                        EventBus.getDefault().post(new EventBusModel("market_product_info", null));
                    }
                }, 200);
            }
        });

        String productname = JsonUtils.getSinglePara(productJson, "productname");
        productInfoOneName.setText(productname);

        String productpic = JsonUtils.getSinglePara(productJson, "productpic");
        Glide.with(getContext()).load(productpic).into(productInfoOneImg);

        String smbprice = JsonUtils.getSinglePara(productJson, "smbprice");
        String unitprice = JsonUtils.getSinglePara(productJson, "unitprice");
        // Both prices are parsed only to test them against zero; the original strings are what get
        // displayed. Float.parseFloat throws on null or non-numeric text, so both fields must hold
        // numbers.
        float smbpriceD = Float.parseFloat(smbprice);
        float unitpriceD = Float.parseFloat(unitprice);
        // productInfoOneJia is shown only when both prices are nonzero. For example, smbprice "0"
        // and unitprice "12.5" hide it.
        if (smbpriceD == 0 || unitpriceD == 0) {
            productInfoOneJia.setVisibility(View.GONE);
        } else {
            productInfoOneJia.setVisibility(View.VISIBLE);
        }

        // Each price group is hidden when its value is zero. With the values above,
        // productInfoOneZ is hidden and productInfoOneQian shows "12.5".
        if (smbpriceD == 0) {
            productInfoOneZ.setVisibility(View.GONE);
        } else {
            productInfoOneZ.setVisibility(View.VISIBLE);
            productInfoOneZText.setText(smbprice);
        }
        if (unitpriceD == 0) {
            productInfoOneQian.setVisibility(View.GONE);
        } else {
            productInfoOneQian.setVisibility(View.VISIBLE);
            productInfoOneQianText.setText(unitprice);
        }

        String extraprice = JsonUtils.getSinglePara(productJson, "extraprice");
        // Freight label followed by the raw extraprice string.
        productInfoOneYf.setText("运费：" + extraprice);

        String salenum = JsonUtils.getSinglePara(productJson, "salenum");
        // Sales count label wrapped around the raw salenum string.
        productInfoOneXl.setText("销量 " + salenum + " 件");

        String costprice = JsonUtils.getSinglePara(productJson, "costprice");
        productInfoOneYj.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        productInfoOneYj.getPaint().setAntiAlias(true);//抗锯齿
        // The cost price is drawn struck through and anti-aliased.
        productInfoOneYj.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        productInfoOneYj.setText("¥ " + costprice);

        String recommendlists = JsonUtils.getSinglePara(productJson, "recommendlists");
        // recommendlists holds a JSON array string, which fastjson parses into one
        // DiscoverMarketBottomModel per element.
        discoverMarketBottomModels = JSONObject.parseArray(recommendlists, DiscoverMarketBottomModel.class);
        marketBottomAdapter = new DiscoverMarketBottomAdapter(discoverMarketBottomModels, getFragmentContext());
        productInfoOneGrid.setAdapter(marketBottomAdapter);
        productInfoOneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getFragmentContext(), MarketProductInfoActivity.class);
                // The position indexes the same list the adapter displays, so the tapped cell and
                // the productid match.
                intent.putExtra("productid", discoverMarketBottomModels.get(position).productid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_market_product_one;
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick(R.id.product_info_one_more_click)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_info_one_more_click:
                break;
        }
    }
}
