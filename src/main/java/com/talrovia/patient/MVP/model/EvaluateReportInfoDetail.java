/*
 * Holds one section of an evaluation report: title, score, maxscore, comments and section, all as
 * strings, plus a list of InfoSelectModel options. Score and maxscore are neither parsed nor
 * compared here.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class EvaluateReportInfoDetail {

    public String title;
    public String score;
    public String maxscore;
    public String comments;
    public String section;
    public List<InfoSelectModel> options;

    public EvaluateReportInfoDetail() {
    }

    public EvaluateReportInfoDetail(String title, String score, String maxscore, String comments, String section, List<InfoSelectModel> options) {
        this.title = title;
        this.score = score;
        this.maxscore = maxscore;
        this.comments = comments;
        this.section = section;
        this.options = options;
    }
}
