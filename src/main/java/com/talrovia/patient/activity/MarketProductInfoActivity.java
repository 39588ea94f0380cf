/*
 * Shows one product as two swipeable tabs, product and details, with a MagicIndicator tab strip
 * above a ViewPager. The productid extra drives a productInfo request. Only a "200" reply builds
 * the pager, passing the raw response data to the first fragment and the productid to the second.
 * The buy button sends logged-out users to the login flow and others to AffirmActivity. Bus events
 * can switch to the details tab or close the screen after a purchase.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.MarketProductOneFragment;
import com.talrovia.patient.fragment.MarketProductTwoFragment;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MarketProductInfoActivity extends BaseActivity {

    @BindView(R.id.product_info_back)
    RelativeLayout productInfoBack;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magicIndicator3;
    @BindView(R.id.product_info_vp)
    ViewPager productInfoVp;
    @BindView(R.id.product_info_bug_click)
    TextView productInfoBugClick;
    /**
     * Fragments and tab titles are appended in the same order, so index 0 is the product page and
     * index 1 the details page in both lists.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mDataList = new ArrayList<>();
    private String productid;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_market_product_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        hideTitleBar();

        // If the extra is absent, productid is null and is put into the request map and fragment
        // arguments as is.
        productid = getIntent().getStringExtra("productid");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils = new HttpUtils(this);

        Map<String, String> parameterMap = new HashMap();
        parameterMap.put("productid",productid);
        httpUtils.request("https://api.example:8080/patient/Mall/productInfo", parameterMap, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String whats, String code, String data) {
                if (code.equals("200")){
                    // The pager and tab strip are built only on success; a failed request leaves
                    // both empty.
                    initViewpager(data);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Each call appends to the shared fragment and title lists rather than replacing them.
     */
    private void initViewpager(String data) {

        MarketProductOneFragment marketProductOneFragment = new MarketProductOneFragment();
        Bundle bundle = new Bundle();
        // The first fragment gets the unparsed response string under "str" and parses it itself;
        // the second only gets the id.
        bundle.putString("str",data);
        marketProductOneFragment.setArguments(bundle);

        MarketProductTwoFragment marketProductTwoFragment = new MarketProductTwoFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("productid",productid);
        marketProductTwoFragment.setArguments(bundle1);

        fragments.add(marketProductOneFragment);
        fragments.add(marketProductTwoFragment);


        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        productInfoVp.setAdapter(adapter);

        // Titles mean "product" and "details"; their order must match the fragments added above.
        mDataList.add("商品");
        mDataList.add("详情");

        initMagicIndicator3();
    }

    private void initMagicIndicator3() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator3);
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows mDataList, which is 2 once initViewpager has run.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF251848"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF603FF2"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page with the same index.
                        productInfoVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // A 3 dp underline, converted to pixels for this screen's density.
                indicator.setLineHeight(CommentUtil.dip2px(MarketProductInfoActivity.this,3));
                indicator.setColors(Color.parseColor("#FF603FF2"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, productInfoVp);
    }

    @OnClick({R.id.product_info_back, R.id.product_info_bug_click})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.product_info_back:
                removeActivity(this);
                break;
            case R.id.product_info_bug_click:
                // Only the exact value "N" counts as logged out; any other value goes on to
                // AffirmActivity with the product id.
                if (App.getUserData().getIslogin().equals("N")) {
                    LoginUtil.login(this, "18", false);
                }else {
                    Intent intent = new Intent(this,AffirmActivity.class);
                    intent.putExtra("productid",productid);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showAutoSignBus(EventBusModel eventBusModel) {
        String code = eventBusModel.getCode();
        if (code.equals("market_product_info")) {
            // Index 1 is the details tab, as set by the order in initViewpager.
            productInfoVp.setCurrentItem(1);
        }else if (code.equals("buy_finish")) {
            // A finished purchase closes the product page through the same path as the back
            // button.
            removeActivity(this);
        }
    }


}
