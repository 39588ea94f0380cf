/*
 * Shows a two-page tabbed screen, with a video page and an article page, and its own back button
 * in place of the standard title bar. initView normalises the "name" extra and builds matching
 * title and fragment lists in initList. It then hands both lists to XTabPagerAdapter in
 * initViewPager, so initList must run first. Only the article fragment gets the name, through its
 * arguments bundle.
 */
package com.talrovia.patient.MVP.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.MVP.fragment.ArticleFragment;
import com.talrovia.patient.MVP.fragment.VideoFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.viewpager.XTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleListNewActivity extends BaseActivity {


    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private XTabPagerAdapter pagerAdapter;

    /**
     * titleList and fragmentList are index-aligned: entry 0 is the video tab and entry 1 is the
     * article tab.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private String name;

    @Override
    protected void initView() {
        hideTitleBar();
        name = getIntent().getStringExtra("name");
        // A missing extra becomes an empty string, so the article fragment is always given a
        // non-null name.
        if (name == null) {
            name = "";
        }
        initList();
        initViewPager();
    }

    private void initList() {
        titleList.add("视频");
        titleList.add("文章");

        VideoFragment videoFragment = new VideoFragment();
        fragmentList.add(videoFragment);

        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        articleFragment.setArguments(bundle);
        fragmentList.add(articleFragment);
    }

    private void initViewPager() {
        pagerAdapter = new XTabPagerAdapter(getSupportFragmentManager(), ArticleListNewActivity.this, fragmentList, titleList);
        // With two fragments the limit is 2, so the page that is off screen is kept alive instead
        // of being recreated when the user switches tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(pagerAdapter);
        xTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        xTabLayout.setupWithViewPager(viewpager);
        // Selecting a tab moves the pager to the same index; for example, tapping the second tab
        // shows the article fragment at position 1.
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int currentPosition = tab.getPosition();
                viewpager.setCurrentItem(currentPosition);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }



    @Override
    protected void initHttpData() {

    }


    @OnClick({R.id.back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                System.out.println("click");
                // Closing goes through the base class removeActivity, not a direct finish call.
                removeActivity(ArticleListNewActivity.this);
                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_article_list_new;
    }


}
