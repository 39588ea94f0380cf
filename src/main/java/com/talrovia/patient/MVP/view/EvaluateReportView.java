/*
 * Lifecycle-aware callbacks reporting whether loading an evaluation report failed, or succeeded
 * with its EvaluateReportModel.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.EvaluateReportModel;

public interface EvaluateReportView extends LifecycleOwner {
    abstract void onGetDataFailed();
    abstract void onGetDataSuccess(EvaluateReportModel model);
}
