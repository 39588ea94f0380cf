/*
 * Training video list contract. It judges a model's status and can route to evaluation, to login
 * or to one of two purchase flows.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.MainTrainVideoListModel;

public interface TrainVideoListView {
    void initData();
    void judgeStatus(MainTrainVideoListModel model);
    void gotoEvaluate();
    void gotoLogin();
    void gotoBuySomething();
    void gotoBuySomethingAtTime();
}
