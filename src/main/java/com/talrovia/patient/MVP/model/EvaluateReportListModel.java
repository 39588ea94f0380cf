/*
 * Holds one entry in the report list: eva_id, title, two time strings, score and imageurl.
 * EvaluateReportModel keeps a list of these, and the constructor follows declaration order.
 */
package com.talrovia.patient.MVP.model;

public class EvaluateReportListModel {

    public String eva_id;
    public String title;
    public String createtime;
    public String evatime;
    public String score;
    public String imageurl;

    public EvaluateReportListModel() {
    }

    public EvaluateReportListModel(String eva_id, String title, String createtime, String evatime, String score, String imageurl) {
        this.eva_id = eva_id;
        this.title = title;
        this.createtime = createtime;
        this.evatime = evatime;
        this.score = score;
        this.imageurl = imageurl;
    }
}
