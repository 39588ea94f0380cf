/*
 * Holds one match entry as fourteen string fields, with numbers, dates and flags such as ischeck
 * all kept as strings rather than parsed values. The full constructor takes its arguments in
 * declaration order, so a caller passing them positionally must keep that order; the empty
 * constructor leaves every field null.
 */
package com.talrovia.patient.MVP.model;

public class ChoiceMatchModel {
    public String award;
    public String awardtype;
    public String matchid;
    public String title;
    public String type;
    public String cover;
    public String num;
    public String date;
    public String time;
    public String other;
    public String left;
    public String right;
    public String ischeck;
    public String tips;
    public ChoiceMatchModel(){

    }


    public ChoiceMatchModel(String award, String awardtype, String matchid, String title, String type, String cover, String num, String date, String time, String other, String left, String right, String ischeck, String tips) {
        this.award = award;
        this.awardtype = awardtype;
        this.matchid = matchid;
        this.title = title;
        this.type = type;
        this.cover = cover;
        this.num = num;
        this.date = date;
        this.time = time;
        this.other = other;
        this.left = left;
        this.right = right;
        this.ischeck = ischeck;
        this.tips = tips;
    }
}
