/*
 * Presenter for a sleep-class list screen. getData asks a SleepClassManager, which this presenter
 * creates and owns, for one page of data and hands the resulting MainSleepClassModel to the view.
 * initView and jump only forward to the view.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.manager.SleepClassManager;
import com.talrovia.patient.MVP.model.MainSleepClassModel;
import com.talrovia.patient.MVP.view.SleepClassView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class SleepClassPresenterImpl implements SleepClassPresenter {
    private SleepClassManager sleepClassManager;
    private SleepClassView sleepClassView;


    public SleepClassPresenterImpl(SleepClassView sleepClassView) {
        this.sleepClassView = sleepClassView;
        this.sleepClassManager = new SleepClassManager();
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {
    }

    @Override
    public void getData(int page, BaseActivity activity) {
        Map<String, String> params = new HashMap<>();
        // Page 0 is sent as an empty string rather than "0", so the first request carries no page
        // value, while page 2 is sent as "2".
        params.put("page", page == 0 ? "" : page + "");
        sleepClassManager.getFirstHttpData(params, activity, new OnHttpDataListener() {
            @Override
            public void onFinish() {
                // Both onFinish and onFailed end the view's refresh state, and onFailedWithNoData
                // leaves it unchanged.
                sleepClassView.freshFinish();
            }

            @Override
            public void onFailed() {
                sleepClassView.freshFinish();
            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onSuccess(Object data) {
                sleepClassView.reFreshList((MainSleepClassModel) data);
            }
        });

    }

    @Override
    public void initView() {
        sleepClassView.initData();

    }

    @Override
    public void jump() {
        sleepClassView.jumpToSearch();

    }
}
