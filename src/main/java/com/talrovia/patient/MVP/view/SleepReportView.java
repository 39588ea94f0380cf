/*
 * Sleep report contract that sets up chart views and feeds them a SleepReportModel.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.SleepReportModel;

public interface SleepReportView {
    void initChartViews();
    void setChartData(SleepReportModel sleepReportModel);
}
