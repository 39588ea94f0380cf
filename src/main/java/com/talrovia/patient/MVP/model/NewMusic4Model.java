/*
 * Serializable holder for a music list page: tips, ids, flags, a title and major_type, with the
 * items in an ArrayList of Music4Model.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewMusic4Model implements Serializable {

    public String tips;
    public String evaids;
    public String buytype;
    public String isevaluate;
    public String title;
    public String major_type;
    /**
     * Declared as the concrete ArrayList, so callers must pass an ArrayList, not any List.
     */
    public ArrayList<Music4Model> lists;

    public NewMusic4Model() {
    }

    public NewMusic4Model(String tips, String evaids, String buytype, String isevaluate, String title, String major_type, ArrayList<Music4Model> lists) {
        this.tips = tips;
        this.evaids = evaids;
        this.buytype = buytype;
        this.isevaluate = isevaluate;
        this.title = title;
        this.major_type = major_type;
        this.lists = lists;
    }


}
