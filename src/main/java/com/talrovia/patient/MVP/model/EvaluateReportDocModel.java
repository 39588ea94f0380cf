/*
 * Holds the doctor part of an evaluation report as picture, title, subtitle and doctorid strings;
 * EvaluateReportModel keeps one as its doctor field.
 */
package com.talrovia.patient.MVP.model;

public class EvaluateReportDocModel {

    public String pic;
    public String subtitle;
    public String title;
    public String doctorid;

    public EvaluateReportDocModel() {
    }

    public EvaluateReportDocModel(String pic, String subtitle, String title, String doctorid) {
        this.pic = pic;
        this.subtitle = subtitle;
        this.title = title;
        this.doctorid = doctorid;
    }
}
