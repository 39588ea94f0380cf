/*
 * Holds a report's title and time with its list of EvaluateReportInfoDetail sections;
 * EvaluateReportModel keeps one as evainfo.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class EvaluateReportInfoModel {

    public String title;
    public String time;
    public List<EvaluateReportInfoDetail> lists;

    public EvaluateReportInfoModel() {
    }

    public EvaluateReportInfoModel(String title, String time, List<EvaluateReportInfoDetail> lists) {
        this.title = title;
        this.time = time;
        this.lists = lists;
    }
}
