/*
 * Presents the training video list. The constructor creates its own list manager, each action
 * method forwards straight to a navigation method on the view, and initView delegates to the
 * view's initData. initHttpData requests the first data set through the manager and hands a
 * successful result to the view's judgeStatus; failure and finish callbacks leave the view
 * unchanged.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.MVP.manager.OnHttpDataListener;
import com.talrovia.patient.MVP.manager.TrainVideoListManager;
import com.talrovia.patient.MVP.model.MainTrainVideoListModel;
import com.talrovia.patient.MVP.view.TrainVideoListView;
import com.talrovia.patient.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class TrainVideoListPresenterImpl implements TrainVideoListPresenter {

    private TrainVideoListView trainVideoListView;
    private TrainVideoListManager trainVideoListManager;

    public TrainVideoListPresenterImpl(TrainVideoListView trainVideoListView) {
        this.trainVideoListView = trainVideoListView;
        this.trainVideoListManager = new TrainVideoListManager();
    }

    @Override
    public void evaluate() {
        trainVideoListView.gotoEvaluate();
    }

    @Override
    public void buySomething() {
        trainVideoListView.gotoBuySomething();
    }

    @Override
    public void buySomethingAtTime() {
        trainVideoListView.gotoBuySomethingAtTime();
    }

    @Override
    public void login() {
        trainVideoListView.gotoLogin();
    }

    @Override
    public void initView() {
        trainVideoListView.initData();
    }

    @Override
    public void initHttpData(BaseActivity activity) {
        // No parameters are added, so the request goes out with an empty map.
        Map<String, String> hashMap = new HashMap<>();
        trainVideoListManager.getFirstHttpData(hashMap, activity, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object model) {
                // The manager's result is cast directly; a result of any other type would throw
                // ClassCastException here.
                MainTrainVideoListModel mainTrainVideoListModel = (MainTrainVideoListModel) model;
                trainVideoListView.judgeStatus(mainTrainVideoListModel);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFailedWithNoData() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
