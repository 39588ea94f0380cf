/*
 * Shows the article section as a row of tab titles over a ViewPager, with one ArticleListFragMent
 * page per menu entry. initView creates the presenter with a ViewModel and reads the "name"
 * argument, which initHttpData then passes to the presenter. The ArticleFragmentView methods
 * setData, showNoData and showGetDataFail each choose which of three layouts is visible. setData
 * picks the starting tab, initVp builds the pages, and initMagicIndicator3 binds the title strip
 * to the pager. refreshView and resetView share the loading and retry views: the first shows the
 * spinner and reloads, and the second restores the retry text 800 ms later.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.MVP.presenter.AritcleFragmentPresenter;
import com.talrovia.patient.MVP.presenter.AritcleFragmentPresenterImpl;
import com.talrovia.patient.MVP.view.ArticleFragmentView;
import com.talrovia.patient.MVP.viewmodel.ArticleFragmentViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.model.ArticleMenuModel;
import com.talrovia.patient.statistics.StatisticsHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ArticleFragment extends BaseFragment implements ArticleFragmentView {


    @BindView(R.id.magic_indicator3)
    MagicIndicator magicIndicator;
    @BindView(R.id.article_vp)
    ViewPager articleVp;
    @BindView(R.id.ll_surround_layout)
    LinearLayout surroundLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout noDataLayout;
    @BindView(R.id.tv_net_error_msg)
    TextView tvNetErrorMsg;
    @BindView(R.id.loading_img_show_base)
    ImageView loadingImgShowBase;
    @BindView(R.id.loading_text_show_base)
    TextView loadingTextShowBase;
    @BindView(R.id.tv_no_data_click_base)
    TextView tvNoDataClickBase;
    @BindView(R.id.no_data_reload)
    LinearLayout noDataReload;
    /**
     * Menu key from the "name" argument; initView reads it and initHttpData hands it to the
     * presenter.
     */
    private String name;
    /**
     * Tab titles, kept index-aligned with fragments; the navigator adapter reads this list each
     * time for its count and labels.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initView; onResume and onPause skip page timing while it is still null.
     */
    private StatisticsHttpUtils utils;


    private AritcleFragmentPresenter presenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_article_list_new;
    }

    @Override
    protected void initView(View view) {
        // The presenter gets this fragment as its view plus a ViewModel scoped to this fragment,
        // so that ViewModel lives as long as the fragment does, across configuration changes.
        presenter = new AritcleFragmentPresenterImpl(this, ViewModelProviders.of(this).get(ArticleFragmentViewModel.class));
        presenter.initView();
        utils = new StatisticsHttpUtils();
        setMyTitle("文章");
        hideTitleBar();
        // The fragment must be created with an arguments Bundle; with none, getArguments() returns
        // null and this line throws.
        name = getArguments().getString("name");
    }

    @Override
    protected void initHttpData() {
        // Relies on name having been set by initView.
        presenter.initHttpData(name);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Begin and end use the same page key, so each visible period is timed as one page view.
        if (utils != null)
            utils.pageBegin(getFragmentContext(), "p014");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (utils != null)
            utils.pageEnd(getFragmentContext(), "p014");
    }

    /**
     * Rebuilds every page from scratch. For each menu entry, its title goes into mDataList and a
     * new ArticleListFragMent gets the entry's name as its "knowledgetype" argument, so index i of
     * both lists describes the same tab.
     */
    private void initVp(List<ArticleMenuModel> data, int checkHang) {
        // Clearing first stops a second call from appending duplicate tabs.
        mDataList.clear();
        fragments.clear();
        for (int i = 0; i < data.size(); i++) {
            mDataList.add(data.get(i).title);
            ArticleListFragMent articleListFragMent = new ArticleListFragMent();
            Bundle bundle = new Bundle();
            bundle.putString("knowledgetype", data.get(i).name);
            articleListFragMent.setArguments(bundle);
            fragments.add(articleListFragMent);
        }
        // A limit equal to the page count keeps every tab's fragment alive, so swiping between
        // tabs does not recreate pages or repeat their first load.
        articleVp.setOffscreenPageLimit(data.size());
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        articleVp.setAdapter(adapter);
        // The strip is built after the adapter is set and before the current item is chosen, so
        // the bound strip starts on the same tab as the pager.
        initMagicIndicator3();
        // For example, checkHang 2 from setData opens the third tab.
        articleVp.setCurrentItem(checkHang);
    }

    /**
     * Builds the tab strip. Adjust mode spreads the titles over the strip's width, each title
     * fades between its normal and selected colors as the pager scrolls, and the line indicator
     * sizes itself to the selected title.
     */
    private void initMagicIndicator3() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(getFragmentContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // The selected title color is the same as the indicator line color.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#22def0"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below handles the
                        // reverse, where swipes update the strip.
                        articleVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#22def0"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, articleVp);
    }

    @OnClick(R.id.tv_no_data_click_base)
    void onViewCLick(View view) {
        // Only the retry text is bound to this handler, and it starts the presenter's refresh.
        switch (view.getId()) {
            case R.id.tv_no_data_click_base:
                presenter.refreshView();
                break;
        }
    }

    @Override
    public void setData(List<ArticleMenuModel> data) {
        // The loading views are cleared 800 ms later, after the content has already replaced them.
        resetView();
        surroundLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        noDataReload.setVisibility(View.GONE);
        // Starts on the first entry whose active flag is "1", or on the first tab when no entry
        // has it. For example, flags "0","1","1" give checkHang 1, because the loop stops at the
        // first match. Each flag checked must be non-null, since equals is called on it.
        int checkHang = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).active.equals("1")) {
                checkHang = i;
                break;
            }
        }
        initVp(data, checkHang);
    }


    @Override
    public void showNoData() {
        // After each of these view methods exactly one of the three layouts is visible: content,
        // empty or retry.
        resetView();
        surroundLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataReload.setVisibility(View.GONE);
    }

    @Override
    public void showGetDataFail() {
        resetView();
        surroundLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noDataReload.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshView() {
        // The bound views are null after unbinding, so this does nothing once the view is gone.
        if (tvNoDataClickBase != null && tvNetErrorMsg != null && loadingTextShowBase != null && loadingImgShowBase != null) {
            // Swaps the error message and retry text for the loading text and spinner before
            // reloading.
            tvNetErrorMsg.setVisibility(View.GONE);
            tvNoDataClickBase.setVisibility(View.GONE);
            loadingTextShowBase.setVisibility(View.VISIBLE);
            loadingImgShowBase.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
            // A linear interpolator keeps the rotation at a constant speed.
            animation.setInterpolator(new LinearInterpolator());
            if (animation != null) {
                loadingImgShowBase.startAnimation(animation);
            }
            // Reloads with the same name as the first load.
            initHttpData();
        }
    }

    private void resetView() {
        // Handler() binds to the calling thread's looper, so the runnable runs on the thread that
        // showed the result. The 800 ms delay keeps the spinner up briefly after a result arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the view may have been unbound during the delay.
                if (tvNoDataClickBase != null && tvNetErrorMsg != null && loadingTextShowBase != null && loadingImgShowBase != null) {
                    loadingImgShowBase.clearAnimation();
                    loadingTextShowBase.setVisibility(View.GONE);
                    loadingImgShowBase.setVisibility(View.GONE);
                    tvNoDataClickBase.setVisibility(View.VISIBLE);
                    tvNetErrorMsg.setVisibility(View.VISIBLE);
                }
            }
        }, 800L);
    }
}
