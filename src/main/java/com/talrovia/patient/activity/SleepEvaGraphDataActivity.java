/*
 * Hosts the sleep evaluation report, which SleepEvaGraphDataFragment renders. The static start
 * method packs an evaluation id and time into extras under the two key constants. onCreate passes
 * them to the fragment on first creation only. initView gives the status bar and title bar the
 * same light background.
 */
package com.talrovia.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrovia.patient.R;
import com.talrovia.patient.fragment.SleepEvaGraphDataFragment;

/**
 * 睡眠报告
 */

public class SleepEvaGraphDataActivity extends BaseActivity {
    /**
     * Extra keys shared by start and onCreate; the sender and the reader must use these same
     * names.
     */
    public static final String EXTRA_EVA_ID = "EXTRA_EVA_ID";
    public static final String EXTRA_EVA_TIME = "EXTRA_EVA_TIME";

    /**
     * A missing id or time is passed through as a null extra; nothing here validates them.
     */
    public static void start(Context context, String id, String time) {
        Intent starter = new Intent(context, SleepEvaGraphDataActivity.class);
        starter.putExtra(EXTRA_EVA_ID, id);
        starter.putExtra(EXTRA_EVA_TIME, time);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sleep_eva_graph_data;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setStatueBarColor("#F9F8F9");
        // The title bar is tinted with the same colour string as the status bar so the two read as
        // one band.
        getMyTitleBarView().setBackgroundColor(Color.parseColor("#F9F8F9"));
        setMyTitle("分析报告");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the existing fragment
        // itself. Adding a new one here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            SleepEvaGraphDataFragment graphDataFragment = SleepEvaGraphDataFragment.newInstance(getIntent().getStringExtra(EXTRA_EVA_ID), getIntent().getStringExtra(EXTRA_EVA_TIME));
            getSupportFragmentManager().beginTransaction().add(R.id.container, graphDataFragment).commit();
        }
    }

}
