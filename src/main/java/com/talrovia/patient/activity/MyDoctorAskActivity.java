/*
 * Shows consultation orders as six tabbed pages: a view pager of fragments under a title strip
 * built from CHANNELS. In initView the fragments are added in the same order as the titles, so
 * title i always opens fragment i. The indicator is built and bound to the pager, and then the
 * page named by the "index" extra is selected. Each title is a custom view that changes colour as
 * it is selected or deselected, and a tap moves both pager and indicator. No network data is
 * loaded.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.fragment.DoctorPrescribeListFragment;
import com.talrovia.patient.MVP.fragment.PatientPrescribeListFragment;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.MyFragmentAdapter;
import com.talrovia.patient.fragment.NowCallFragment;
import com.talrovia.patient.fragment.PhoneAskFragment;
import com.talrovia.patient.fragment.TwAskFragment;
import com.talrovia.patient.fragment.VisitAskFragment;
import com.talrovia.patient.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MyDoctorAskActivity extends BaseActivity {
    /**
     * Order must match fragmentList in initView, since the title at a position labels the fragment
     * at the same position.
     */
    private final String[] CHANNELS = {"复诊配药", "诊间开药", "图文咨询", "电话咨询", "快速咨询", "线下咨询"};
    /**
     * A fixed-size list view over CHANNELS; its size, 6, sets the number of titles.
     */
    private List<String> mDataList = Arrays.asList(this.CHANNELS);
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;
    /**
     * Starting page from the "index" extra, 0 when absent.
     */
    int dex = 0;

    @Override // com.talrovia.patient.activity.BaseActivity
    protected int getContentLayoutRes() {
        return R.layout.activity_my_doctor;
    }

    @Override // com.talrovia.patient.activity.BaseActivity
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        setMyTitle("咨询订单");
        // The title bar takes the same colour as the status bar, and its bottom divider is hidden.
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#F9F8F9"));
        getMyTitleBarView().getBottomLine().setVisibility(View.GONE);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PatientPrescribeListFragment());
        fragmentList.add(new DoctorPrescribeListFragment());
        fragmentList.add(new TwAskFragment());
        fragmentList.add(new PhoneAskFragment());
        fragmentList.add(new NowCallFragment());
        fragmentList.add(new VisitAskFragment());
        this.myViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Limit 6 equals the page count, so every fragment stays alive once created and switching
        // tabs does not rebuild any of them.
        this.myViewPager.setOffscreenPageLimit(fragmentList.size());
        // The indicator is bound only after the pager has its adapter, so the binding sees the six
        // pages.
        initMagicIndicator();
        this.dex = getIntent().getIntExtra("index", 0);
        // Runs after binding so the indicator follows the selection; ViewPager clamps an
        // out-of-range value, e.g. 9 becomes page 5.
        this.myViewPager.setCurrentItem(this.dex);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
            public int getCount() {
                return MyDoctorAskActivity.this.mDataList.size();
            }

            @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with no parent; CommonPagerTitleView takes it as its content view on
                // the next lines.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.doctor_ask_type_title, null);
                // Final so the listener below can change the text colour later.
                final ImageView iconView = (ImageView) customLayout.findViewById(R.id.iv_img);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.tv_text);
                titleText.setText((CharSequence) MyDoctorAskActivity.this.mDataList.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
                    public void onSelected(int index, int totalCount) {
                        // Selected title is purple; onDeselected sets the dark colour back, so
                        // only one title is highlighted.
                        titleText.setTextColor(Color.parseColor("#603FF2"));
                    }

                    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#1E203E"));
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // The pager is moved and the indicator told directly, so the highlight
                        // updates at once on tap.
                        MyDoctorAskActivity.this.myViewPager.setCurrentItem(index);
                        MyDoctorAskActivity.this.magic_indicator.onPageSelected(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#603FF2"));
                // A 2dp tall, 55dp wide purple line, converted to pixels with the application
                // context.
                linePagerIndicator.setLineHeight(CommentUtil.dpToPx(App.getInstance(), 2.0f));
                linePagerIndicator.setLineWidth(CommentUtil.dpToPx(App.getInstance(), 55.0f));
                return linePagerIndicator;
            }
        });
        this.magic_indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(this.magic_indicator, this.myViewPager);
    }

    @Override // com.talrovia.patient.activity.BaseActivity
    protected void initHttpData() {
    }
}
