/*
 * Lifecycle-aware callbacks for a market screen: loading start, data as MarketModel, a failed
 * view, error messages and update success.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.MarketModel;

public interface MarketView extends LifecycleOwner{
    abstract void showFailedView();
    abstract void showErrorMsg(String msg);
    abstract void showStartLoading();
    abstract void showHaveData(MarketModel data);
    abstract void upDataSuccess();
}
