/*
 * Shows two pages in a ViewPager, FragmentFZPY and then FragmentZJKY, and keeps the two header
 * labels styled to match the current page. A swipe reaches onPageSelected, while a tap on a label
 * sets the page and restyles the labels directly. Both paths show the active label at 18sp in
 * #333333 and the other at 14sp in #999999. Nothing is requested here; the fragments do their own
 * loading.
 */
package com.talrovia.patient.packagelv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.packagelv.fragment.FragmentFZPY;
import com.talrovia.patient.packagelv.fragment.FragmentZJKY;

import java.util.ArrayList;
import java.util.List;

public class DispensingNew2Activity extends BaseActivity {


    @BindView(R.id.tv_fz)
    TextView tvFz;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;

    FragmentFZPY fragmentFZPY;//复诊配药
    FragmentZJKY fragmentZJKY;//直接开药
    /**
     * The add order fixes the page indices: 0 is FragmentFZPY (tv_fz) and 1 is FragmentZJKY
     * (tv_zj). Both onPageSelected and onViewClicked rely on this.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_dispensing_new2;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setMyTitle("复诊配药");
        initFragment();
    }

    MyFragmentAdapter adapter;

    private void initFragment() {
        fragmentFZPY = new FragmentFZPY();
        fragmentZJKY = new FragmentZJKY();
        list.add(fragmentFZPY);
        list.add(fragmentZJKY);
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), list);
        vpGoods.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs recreates
        // neither.
        vpGoods.setOffscreenPageLimit(2);
        vpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist; any other value leaves the styling as it is.
                if (position == 0) {
                    tvFz.setTextSize(18);
                    tvZj.setTextSize(14);
                    tvFz.setTextColor(Color.parseColor("#333333"));
                    tvZj.setTextColor(Color.parseColor("#999999"));
                } else if (position == 1) {
                    tvFz.setTextSize(14);
                    tvZj.setTextSize(18);
                    tvFz.setTextColor(Color.parseColor("#999999"));
                    tvZj.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * setCurrentItem fires onPageSelected only when the page actually changes. Styling here as
     * well means a tap on the label that is already selected still gets the active style.
     */
    @OnClick({R.id.tv_fz, R.id.tv_zj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fz:
                vpGoods.setCurrentItem(0);
                tvFz.setTextSize(18);
                tvZj.setTextSize(14);
                tvFz.setTextColor(Color.parseColor("#333333"));
                tvZj.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.tv_zj:
                vpGoods.setCurrentItem(1);
                tvFz.setTextSize(14);
                tvZj.setTextSize(18);
                tvFz.setTextColor(Color.parseColor("#999999"));
                tvZj.setTextColor(Color.parseColor("#333333"));
                break;
        }

    }
}
