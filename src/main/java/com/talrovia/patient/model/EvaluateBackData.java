/*
 * Public-field holder for an id list plus three strings. It is built whole by the four-argument
 * constructor, or built empty and then filled field by field.
 */
package com.talrovia.patient.model;

import java.util.ArrayList;

public class EvaluateBackData {

    public ArrayList<String> eva_id;
    public String            evatime;
    public String            isneed;
    public String            evaids;

    public EvaluateBackData(ArrayList<String> eva_id, String evatime, String isneed, String evaids) {
        this.eva_id = eva_id;
        this.evatime = evatime;
        this.isneed = isneed;
        this.evaids = evaids;
    }

    public EvaluateBackData() {

    }
}
