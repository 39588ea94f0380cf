/*
 * Lifecycle-aware callbacks fed by Main4Model: setting all data, showing or hiding evaluation
 * alerts, opening an evaluation by detail id, ending a refresh and an award guide;
 * isShowingVersion lets callers query the implementer.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.Main4Model;

import java.util.List;

public interface Main4View extends LifecycleOwner {

    abstract void setViewAllData(Main4Model model);

    abstract boolean isShowingVersion();

    abstract void showEvaluateView(List<Main4Model.Alert>alertList);

    abstract void hideEvaluateView();

    abstract void intoEvaluateView(String evaluateDetailId);


    abstract void stopRefresh();
    abstract void showAwardGuide();

}
