/*
 * Shows medication statistics with one swipeable page per medicine the server returns. initView
 * finds the fixed views; initHttpData fetches the medicine list, builds one MedicineFragMent per
 * entry and attaches them to a ViewPager. initMagicIndicator3 then builds the tab titles from the
 * same datas list, so tab i and page i refer to the same medicine. When the server returns no
 * medicines, the statistics sections and the tab bar are hidden and a placeholder text is shown
 * instead.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.R;
import com.talrovia.patient.fragment.MedicineFragMent;
import com.talrovia.patient.model.MedicineModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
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

public class MedicineActivity extends BaseActivity {
    private ViewPager mViewPager;
    private MagicIndicator magicIndicator;
    private TextView show;
    private LinearLayout show1;
    private LinearLayout show2;
    private LinearLayout show3;
    /**
     * Fragments are appended on each successful fetch, while datas is replaced by the parsed list.
     */
    private List<Fragment> fragments = new ArrayList();
    private List<MedicineModel> datas = new ArrayList();//medicine
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected int getContentLayoutRes() {
        return R.layout.activity_medicine;
    }

    protected void initView() {
        setMyTitle("服药统计");
        this.show1 = (LinearLayout) findViewById(R.id.medicine_show1);
        this.show2 = (LinearLayout) findViewById(R.id.medicine_show2);
        this.show3 = (LinearLayout) findViewById(R.id.medicine_show3);
        this.show = (TextView) findViewById(R.id.medicine_show);
        this.magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator3);
    }

    protected void initHttpData() {
        HttpUtils http = new HttpUtils(this);
        http.setBaseActivity(this);
        http.request("https://www.patient-app.example:8080/patient/MedicineCount/queryMedList", new HashMap<>(), new com.talrovia.patient.utils.http.Callback<String>() {
            public void onStart(int what) {
            }

            public void onSucceed(String what, String code, String message) {
                if (code.equals("200")) {
                    // The "data" field is parsed into MedicineModel objects and replaces datas;
                    // both the fragment loop and the tab titles read this list.
                    MedicineActivity.this.datas = JSONObject.parseArray(JsonUtils.getSinglePara(what, "data"), MedicineModel.class);//转化成一个MedicineModel1对象的list
                    for (int i = 0; i < MedicineActivity.this.datas.size(); i++) {
                        MedicineFragMent fragMent = new MedicineFragMent();
                        Bundle bundle = new Bundle();
                        // Each fragment receives its medicine's brandid and a fixed height of
                        // "330", both as strings.
                        bundle.putString("height", "330");
                        bundle.putString("brandid", MedicineActivity.this.datas.get(i).brandid);
                        fragMent.setArguments(bundle);
                        MedicineActivity.this.fragments.add(fragMent);
                    }
                    // The pager is looked up here rather than in initView, since it is only used
                    // once the fragments exist.
                    MedicineActivity.this.mViewPager = (ViewPager) MedicineActivity.this.findViewById(R.id.medicine_vp);
                    if (MedicineActivity.this.fragments.size() != 0) {//根据fragmentlist的长度走
                        // A limit equal to the page count keeps every fragment alive: with 4
                        // medicines the limit is 4, so swiping never destroys a page.
                        MedicineActivity.this.mViewPager.setOffscreenPageLimit(MedicineActivity.this.fragments.size());
                        // The adapter only hands out the pre-built fragments by position and
                        // reports the list size as the page count.
                        MedicineActivity.this.mViewPager.setAdapter(new FragmentPagerAdapter(MedicineActivity.this.getSupportFragmentManager()) {
                            public Fragment getItem(int position) {
                                return MedicineActivity.this.fragments.get(position);
                            }

                            public int getCount() {
                                return MedicineActivity.this.fragments.size();
                            }
                        });
                        // Tabs are built only after the pager has its adapter, because binding the
                        // indicator needs a pager with pages.
                        MedicineActivity.this.initMagicIndicator3();
                        // Returning here skips the empty-state branch below.
                        return;
                    }
                    // Reached only when the server sent no medicines: the statistics sections and
                    // tabs are hidden and the placeholder text appears.
                    MedicineActivity.this.show1.setVisibility(View.GONE);
                    MedicineActivity.this.show2.setVisibility(View.GONE);
                    MedicineActivity.this.show3.setVisibility(View.GONE);
                    MedicineActivity.this.magicIndicator.setVisibility(View.GONE);
                    MedicineActivity.this.show.setVisibility(View.VISIBLE);
                }
            }

            public void onFailed(int what, Response<String> response) {
            }

            public void onFinish(int what) {
            }
        });
    }

    private void initMagicIndicator3() {
        // Titles are taken from datas in order, matching the fragment order so tab index equals
        // page index.
        final List<String> mDataList = new ArrayList();
        for (int i = 0; i < this.datas.size(); i++) {
            mDataList.add(this.datas.get(i).name);
        }
        this.magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() {
                return mDataList.size();
            }

            // index is final so the click listener can capture it.
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(MedicineActivity.this.getResources().getColor(R.color.black_low));
                // The selected title colour matches the underline colour set in getIndicator.
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#825DD4"));
                colorTransitionPagerTitleView.setText((CharSequence) mDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to the page with the same index.
                        MedicineActivity.this.mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#825DD4"));
                return indicator;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection changes to the indicator, keeping the
        // highlighted tab in step with swipes.
        ViewPagerHelper.bind(this.magicIndicator, this.mViewPager);
    }
}
