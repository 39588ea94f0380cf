/*
 * Holds two strings, ids and days, which EvaluateReportModel keeps as nextstage.
 */
package com.talrovia.patient.MVP.model;

public class EvaluateReportNextStageModel {

    public String ids;
    public String days;

    public EvaluateReportNextStageModel() {
    }

    public EvaluateReportNextStageModel(String ids, String days) {
        this.ids = ids;
        this.days = days;
    }
}
