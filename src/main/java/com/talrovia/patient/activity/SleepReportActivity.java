/*
 * Shows the sleep report by placing a SleepReportFragment in the container. The title bar and
 * status bar both use the same purple, with white title text.
 */
package com.talrovia.patient.activity;

import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.SleepReportFragment;

public class SleepReportActivity extends BaseActivity {


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_report;
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    protected void initView() {
        setMyTitle("睡眠报告");
        setStatueBarColor("#8989FE");
        getMyTitleBarView().setTitleColor(Color.parseColor("#FFFFFF"));
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#8989FE"));
        FragmentManager fManger = getSupportFragmentManager();
        FragmentTransaction transaction = fManger.beginTransaction();
        // replace removes whatever fragment already sits in the container before adding the new
        // report fragment.
        transaction.replace(R.id.container, new SleepReportFragment());
        transaction.commit();
    }

}
