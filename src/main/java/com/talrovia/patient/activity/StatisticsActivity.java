/*
 * Reports each visit of a subclass screen to StatisticsHttpUtils. It calls pageBegin on every
 * resume and pageEnd on every pause, both with the id that getPageId returns, and runs the
 * platform's own step first in each case.
 */
package com.talrovia.patient.activity;

import com.talrovia.patient.statistics.StatisticsHttpUtils;

/**
 * A screen whose visits are counted: the page named by getPageId begins when the screen comes to
 * the front and ends when it leaves.
 */
public abstract class StatisticsActivity extends BaseActivity {

    private final StatisticsHttpUtils statisticsUtils = new StatisticsHttpUtils();

    /**
     * 统计页面编号, e.g. "p013".
     */
    protected abstract String getPageId();

    @Override
    protected void onResume() {
        super.onResume();
        statisticsUtils.pageBegin(this, getPageId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        statisticsUtils.pageEnd(this, getPageId());
    }
}
