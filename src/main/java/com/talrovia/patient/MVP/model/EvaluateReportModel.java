/*
 * Ties the evaluation report pieces together: the list of report entries, the next-stage ids and
 * days, the detailed info with its sections, and the doctor part. Each part is stored by reference
 * and may be null.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class EvaluateReportModel {

    public List<EvaluateReportListModel> lists;
    public EvaluateReportNextStageModel nextstage;
    public EvaluateReportInfoModel evainfo;
    public EvaluateReportDocModel doctor;

    public EvaluateReportModel() {
    }

    public EvaluateReportModel(List<EvaluateReportListModel> lists, EvaluateReportNextStageModel nextstage, EvaluateReportInfoModel evainfo, EvaluateReportDocModel doctor) {
        this.lists = lists;
        this.nextstage = nextstage;
        this.evainfo = evainfo;
        this.doctor = doctor;
    }
}
