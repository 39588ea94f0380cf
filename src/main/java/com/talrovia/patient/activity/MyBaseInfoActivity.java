/*
 * Builds the basic-info screen: a colored title bar over a pager that cannot be swiped, with
 * medical-record, personal-info and medical-history fragments. initView registers both ViewModel
 * observers before initViewPager creates the adapter and custom tab views, so each observer checks
 * pagerAdapter first. The activity makes no request of its own.
 */
package com.talrovia.patient.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.talrovia.patient.MVP.fragment.BaseInfoFragment;
import com.talrovia.patient.MVP.fragment.MedicalHistoryFragment;
import com.talrovia.patient.MVP.fragment.MedicalRecordFragment;
import com.talrovia.patient.MVP.viewmodel.BaseInfoViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.viewpager.CustomTextDotTabAdapter;
import com.talrovia.patient.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Three tabs over fragments. Dot indicators on tabs 1 and 2 follow LiveData from
 * BaseInfoViewModel.
 */
public class MyBaseInfoActivity extends BaseActivity {
    @BindView(R.id.base_tabLayout)
    XTabLayout baseTabLayout;
    @BindView(R.id.info_view_pager)
    MyViewPager infoViewPager;
    /**
     * Tab titles and fragments are kept index-aligned; initViewPager clears and refills both.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private CustomTextDotTabAdapter pagerAdapter;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * Scoped to this activity through ViewModelProviders, so anything that gets BaseInfoViewModel
     * from the same activity shares its dot flags.
     */
    private BaseInfoViewModel viewModel;
    private static final String TAG = MyBaseInfoActivity.class.getSimpleName();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_base_info;
    }

    @Override
    protected void initView() {
        setStatueBarColor("#8989FE");
        setMyTitle("基本资料");
        getMyTitleBarView().getBottomLine().setVisibility(View.GONE);
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#8989FE"));
        getMyTitleBarView().setTitleColor(Color.parseColor("#FFFFFF"));
        viewModel = ViewModelProviders.of(this).get(BaseInfoViewModel.class);
        viewModel.baseInfoDotFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean finish) {
                // A null value is ignored, leaving the dot as it was.
                if (finish == null){
                    return;
                }
                // Skips updates that arrive before initViewPager has built the adapter and custom
                // tab views.
                if (pagerAdapter != null) {
                    // true means the personal-info tab is complete, so its dot is hidden; false
                    // shows the dot.
                    if (finish) {
                        // Needs tab 1's custom view, attached in initViewPager, to contain
                        // iv_my_info.
                        baseTabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_my_info).setVisibility(View.GONE);
                    } else {
                        baseTabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_my_info).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        viewModel.historyInfoDotFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean finish) {
                if (finish == null){
                    return;
                }
                if (pagerAdapter != null) {
                    Log.d(TAG, "onChanged: " + finish);
                    // Same rule for the medical-history tab.
                    if (finish) {
                        // Needs tab 2's custom view to contain iv_my_info, the same as tab 1.
                        baseTabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_my_info).setVisibility(View.GONE);
                    } else {
                        baseTabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_my_info).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        fragmentList.clear();
        titleList.clear();
        titleList.add("电子病历");
        titleList.add("个人信息");
        titleList.add("病史了解");
        MedicalRecordFragment medicalRecordFragment = new MedicalRecordFragment();
        fragmentList.add(medicalRecordFragment);
        BaseInfoFragment baseInfoFragment = new BaseInfoFragment();
        fragmentList.add(baseInfoFragment);
        MedicalHistoryFragment medicalHistoryFragment = new MedicalHistoryFragment();
        fragmentList.add(medicalHistoryFragment);
        // Swiping is off, so pages change only through the tabs.
        infoViewPager.setNoScroll(true);
        pagerAdapter = new CustomTextDotTabAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        // The limit equals the page count, so all three fragments stay alive and keep their state
        // while the user switches tabs.
        infoViewPager.setOffscreenPageLimit(fragmentList.size());
        infoViewPager.setAdapter(pagerAdapter);
        baseTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        baseTabLayout.setupWithViewPager(infoViewPager);
        // Replaces each tab's view with the adapter's custom view for that index. The observers
        // above look up iv_my_info inside these views.
        for (int i = 0; i < baseTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = baseTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
        // Marks the first tab's custom view as selected so it opens in its selected look.
        baseTabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initHttpData() {

    }
}
