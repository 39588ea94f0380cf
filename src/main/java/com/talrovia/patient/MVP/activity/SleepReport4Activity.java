/*
 * Shows an analysis report whose single tab, the daily-situation page, is built only after
 * SleepReport4ViewModel reports success. initView styles the status and title bars, then initData
 * registers the tab title and observes the view model's data. initHttpData and refreshView ask the
 * view model to fetch. Each SUCCESS change rebuilds the pager with a new SleepReportDailyFragment,
 * so refreshes replace the page rather than add tabs.
 */
package com.talrovia.patient.MVP.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.MVP.fragment.SleepReportDailyFragment;
import com.talrovia.patient.MVP.model.SleepReport4Model;
import com.talrovia.patient.MVP.viewmodel.SleepReport4ViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;
import com.talrovia.patient.view.titlebar.WhiteTitleBarViewWithLine;
import com.talrovia.patient.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常情况
 */
public class SleepReport4Activity extends BaseActivity {

    @BindView(R.id.white_title_bar)
    WhiteTitleBarViewWithLine white_title_bar;


    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;

    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    /**
     * titleList is filled once in initData and fragmentList on each rebuild; each holds one entry,
     * so titles and pages line up by index.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private XTabPagerAdapter pagerAdapter;

    private SleepReport4ViewModel viewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_report4;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        hideTitleBar();
        white_title_bar.setBackgroundColor(Color.parseColor("#F9F8F9"));
        white_title_bar.getBottomLine().setVisibility(View.GONE);
        white_title_bar.setTittle("分析报告");

        initData();
    }

    private void initData() {
        titleList.add("日常情况");

        viewModel = ViewModelProviders.of(this).get(SleepReport4ViewModel.class);
        viewModel.getData().observe(this, new Observer<SleepReport4Model>() {
            @Override
            public void onChanged(@Nullable SleepReport4Model sleepReport4Model) {
                // Any status other than SUCCESS leaves the pager as it was.
                switch (viewModel.getStatus()) {

                    case SUCCESS:
                        initViewPager();
                        break;
                }
            }
        });
    }

    private void initViewPager() {
        // Clearing first keeps the list at one fragment when a later refresh succeeds again.
        fragmentList.clear();

        fragmentList.add(new SleepReportDailyFragment());

        // 设置viewpager 禁止滑动
        viewpager.setNoScroll(true);
        pagerAdapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);

        // The limit equals the page count, here 1, so the page is kept when off screen.
        viewpager.setOffscreenPageLimit(fragmentList.size());

        viewpager.setAdapter(pagerAdapter);

        xTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        xTabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initHttpData() {
        // The null check skips the fetch if this runs before initData has created the view model.
        if(viewModel != null) {
            viewModel.getHttpData();
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if(viewModel != null) {
            viewModel.getHttpData();
        }
    }
}
