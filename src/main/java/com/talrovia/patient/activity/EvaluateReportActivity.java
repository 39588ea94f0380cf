/*
 * Shows a patient's evaluation report as a tabbed pager. The evaids string from the launching
 * intent is sent to the server, and the returned JSON array becomes SleepChartMenuModel entries.
 * Each entry gets a tab title and a SleepChartFragment that receives the entry's eva_id.
 * initMenuData is the entry point, called from initView and again from refreshView; on a non-empty
 * result it rebuilds the lists in initList and then wires the adapter and tab strip in
 * initViewPager. menuModelList, titleList and fragmentList line up by index, so position i in each
 * describes the same tab.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.TabPagerAdapter;
import com.talrovia.patient.fragment.SleepChartFragment;
import com.talrovia.patient.model.SleepChartMenuModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class EvaluateReportActivity extends BaseActivity {

    /**
     * Used only by initIndicator, which attaches a CommonNavigator to it and binds it to
     * mViewPager.
     */
    @BindView(R.id.four_magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Tab strip that initViewPager links to mViewPager and fills with custom tab views from the
     * adapter.
     */
    @BindView(R.id.sliding_tabs)
    XTabLayout tabLayout;
    /**
     * Replaced by a new adapter on every successful load.
     */
    private TabPagerAdapter adapter;
    /**
     * Parsed server entries. The tab listeners read icons from here by tab position, so index i
     * must match titleList and fragmentList index i.
     */
    private List<SleepChartMenuModel> menuModelList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * One SleepChartFragment per menu entry; initList clears and refills it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    //报告evaids
    private String evaids;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_four_new;
    }

    @Override
    protected void initView() {
        setMyTitle("我的评估");
        setStatueBarColor("#8989FE");
        getMyTitleBarView().setTitleColor(Color.parseColor("#FFFFFF"));
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#8989FE"));
        getMyTitleBarView().setRightImg(R.drawable.ic_report_intro, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EvaluateReportIntroActivity.class);
            }
        });
        // Must be read before initMenuData, which puts it into the request parameters. A missing
        // extra leaves a null value in the parameter map.
        evaids = getIntent().getStringExtra("evaids");
        initMenuData();//菜单初始化
    }

    /**
     * 菜单初始化
     */
    private void initMenuData() {
        HttpUtils utils = new HttpUtils(this);
        Map<String, Object> params = new HashMap();
        params.put("evaids", evaids);
        // onStart and onFinish do nothing; only success and failure change the screen.
        utils.request("https://www.sleepcare.example:8080/patient/EvaCount/index", params, new Callback() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String code, Object msg) {
                // The data-present state is shown on every success, even when the array is empty
                // and no tabs are built.
                showHaveDateView();
                String data = JsonUtils.getSinglePara(response, "data");
                // A literal "[]" means no entries; in that case the previous lists and pager are
                // left as they were.
                if (!CommentUtil.isEquals(data, "[]")) {
                    List<SleepChartMenuModel> sleepChartMenuModels = JSONObject.parseArray(data, SleepChartMenuModel.class);
                    // Cleared before adding, so a refresh replaces the previous entries instead of
                    // appending to them.
                    menuModelList.clear();
                    menuModelList.addAll(sleepChartMenuModels);
                    // initList must run first, because initViewPager hands titleList and
                    // fragmentList to the adapter and sizes the offscreen limit from titleList.
                    initList();
                    initViewPager();
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // On failure any earlier lists and pager stay as they were; only the no-data view
                // is shown.
                showNoDateView();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Empty because loading is started from initView and refreshView instead.
     */
    @Override
    protected void initHttpData() {
    }

    @Override
    protected void refreshView() {
        // Repeats the same request with the same evaids and rebuilds the lists and pager on
        // success.
        super.refreshView();
        initMenuData();//菜单初始化
    }

    /**
     * Turns each entry into a title and a new SleepChartFragment whose arguments carry "evaid".
     * For example, three entries give three titles and three fragments in the same order. Both
     * lists are cleared first, so repeated loads never grow them.
     */
    private void initList() {
        titleList.clear();
        fragmentList.clear();
        for (SleepChartMenuModel menuModel : menuModelList) {
            titleList.add(menuModel.title);
            Fragment fragment = new SleepChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("evaid", menuModel.eva_id);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The adapter receives both parallel lists, the menu models and this activity, and it
        // later supplies each tab's custom view.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList, menuModelList);
        // Keeps every page alive: with 4 tabs the limit is 4, so no fragment is torn down when the
        // user swipes away from it.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(adapter);
        // Up to five tabs share the width in fixed mode; six or more scroll. For example, 6
        // entries select MODE_SCROLLABLE.
        if (titleList.size() > 5) {
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        }
        // Linking to the pager creates the tabs from the adapter, so custom views can only be set
        // after this call.
        tabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets the adapter's view, which the listener below expects to contain
                // pager_title_icon and pager_title_tv.
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        // Selecting a tab moves the pager and restyles that tab. The tab position indexes
        // menuModelList, so tab i shows entry i's icons.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
                SleepChartMenuModel menuModel = menuModelList.get(position);
                // The selected icon sicon is loaded only when present; an empty value keeps
                // whatever image the view already shows. The text colour changes either way.
                if (!TextUtils.isEmpty(menuModel.sicon)) {
                    ImageView tabImgTv = tab.getCustomView().findViewById(R.id.pager_title_icon);
                    Glide.with(EvaluateReportActivity.this).load(menuModel.sicon).into(tabImgTv);
                }
                TextView tabNameTv = tab.getCustomView().findViewById(R.id.pager_title_tv);
                tabNameTv.setTextColor(Color.parseColor("#29294D"));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                SleepChartMenuModel menuModel = menuModelList.get(position);
                // Mirrors selection: the unselected icon oicon and the unselected text colour.
                if (!TextUtils.isEmpty(menuModel.oicon)) {
                    ImageView tabImgTv = tab.getCustomView().findViewById(R.id.pager_title_icon);
                    Glide.with(EvaluateReportActivity.this).load(menuModel.oicon).into(tabImgTv);
                }
                TextView tabNameTv = tab.getCustomView().findViewById(R.id.pager_title_tv);
                tabNameTv.setTextColor(Color.parseColor("#A3A4B5"));
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds a MagicIndicator title strip over titleList, using the same five-item cutoff between
     * a spread-out layout and a scrolling one. It binds the strip to mViewPager so the pager and
     * the strip follow each other.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        // With an empty list, adjust mode stays at the navigator's default.
        if (!CommentUtil.isEmpty(titleList)) {
            if (titleList.size() > 5) {
                commonNavigator.setAdjustMode(false);
            } else {
                commonNavigator.setAdjustMode(true);
            }
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Each title inflates sleep_chart_menu_item and reads titleList by index, so the
                // lists must already be filled when the navigator builds its views.
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(EvaluateReportActivity.this);
                commonPagerTitleView.setContentView(R.layout.sleep_chart_menu_item);
                final ImageView img = commonPagerTitleView.findViewById(R.id.pager_title_icon);
                final TextView title = commonPagerTitleView.findViewById(R.id.pager_title_tv);
                title.setText(titleList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        //标题未选中
                        SleepChartMenuModel menuModel = menuModelList.get(index);
                        if (!TextUtils.isEmpty(menuModel.oicon)) {
                            Glide.with(EvaluateReportActivity.this).load(menuModel.oicon).into(img);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        //标题选中
                        SleepChartMenuModel menuModel = menuModelList.get(index);
                        // Only the icon changes on selection; the title's text colour stays as set
                        // by the layout.
                        if (!TextUtils.isEmpty(menuModel.sicon)) {
                            Glide.with(EvaluateReportActivity.this).load(menuModel.sicon).into(img);
                        }
                    }
                });
                // Tapping a title jumps the pager to that title's page.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width underline 30 dp long and 3 dp thick, converted to pixels for this
                // context.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(CommentUtil.dpToPx(context, 30));
                indicator.setLineHeight(CommentUtil.dpToPx(context, 3));
                indicator.setColors(Color.parseColor("#00AB04"));
                return indicator;
            }
        });


        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
