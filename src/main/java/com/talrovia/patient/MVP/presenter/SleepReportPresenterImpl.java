/*
 * Loads sleep-report chart data once through SleepReportManager with an empty parameter map. On
 * success the SleepReportModel goes to the view before the view builds its charts. The failure
 * callbacks do nothing, so the view is left as it was.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.manager.SleepReportManager;
import com.talrovia.patient.MVP.model.SleepReportModel;
import com.talrovia.patient.MVP.view.SleepReportView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SleepReportPresenterImpl implements SleepReportPresenter {
    private SleepReportManager sleepReportBiz;
    private SleepReportView sleepReportView;

    public SleepReportPresenterImpl(SleepReportView sleepReportView) {
        this.sleepReportView = sleepReportView;
        this.sleepReportBiz = new SleepReportManager();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {
        Map<String, String> params = new HashMap<>();
        sleepReportBiz.getFirstHttpData(params, baseActivity, new OnHttpDataListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onSuccess(Object data) {
                // The model is set first, so the view already holds it when initChartViews runs.
                sleepReportView.setChartData((SleepReportModel) data);
                sleepReportView.initChartViews();

            }
        });

    }
}
