/*
 * Holds one history entry: the list of scale ids, a title, a picture url, the score text and two
 * time strings. All of them are set through setters after the default constructor.
 */
package com.talrovia.patient.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One past evaluation of Evaluation/getEvaluationHistory; eva_id lists the scales taken together.
 */
public class EvaluateHistoryModel {
    /**
     * An ArrayList with one id per scale. It is null until set, and the setter stores the given
     * list itself rather than a copy.
     */
    private ArrayList<String> eva_id;
    /**
     * evatime and createtime are both free text, and nothing here ties one to the other.
     */
    private String evatime;
    private String title;
    private String imageurl;
    private String createtime;
    private String score;

    public ArrayList<String> getEva_id() {
        return eva_id;
    }

    public void setEva_id(ArrayList<String> eva_id) {
        this.eva_id = eva_id;
    }

    public String getEvatime() {
        return evatime;
    }

    public void setEvatime(String evatime) {
        this.evatime = evatime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
