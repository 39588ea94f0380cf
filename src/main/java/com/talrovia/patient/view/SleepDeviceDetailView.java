/*
 * Receives the outcome of a sleep statistics request: the loaded model on success, or a bare
 * failure call.
 */
package com.talrovia.patient.view;

import com.talrovia.patient.MVP.model.SleepStatisticsModel;

public interface SleepDeviceDetailView {

    void onGetStatisticsResultSuccess(SleepStatisticsModel statisticsModel);
    void onGetStatisticsResultFailed();
}
