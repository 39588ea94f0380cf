/*
 * Same shape as Main4View, but data arrives as IndexModel and alerts as Main5Model.Alert, with
 * added toast messages and a showGuide call that also receives the IndexModel.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.MVP.model.Main5Model;

import java.util.List;

public interface Main5View extends LifecycleOwner {

    abstract void setViewAllData(IndexModel model);

    abstract boolean isShowingVersion();

    abstract void showEvaluateView(List<Main5Model.Alert>alertList);

    abstract void hideEvaluateView();

    abstract void intoEvaluateView(String evaluateDetailId);

    abstract void showToastMsg(String msg);


    abstract void stopRefresh();
    abstract void showAwardGuide();
    abstract void showGuide(IndexModel model);

}
