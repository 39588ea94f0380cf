/*
 * Holds one record entry with result, title, answer and explanation strings, plus two
 * MyMatchRecordPercentModel objects kept in left and right.
 */
package com.talrovia.patient.MVP.model;

public class MyMatchRecordModel {

    public String result;
    public String sign;
    public String title;
    public String type;
    public String awardtype;
    public String answer;
    public String explain;
    public MyMatchRecordPercentModel left;
    public MyMatchRecordPercentModel right;

    /**
     * Leaves left and right null, so readers must check them before reading percent values.
     */
    public MyMatchRecordModel() {
    }

    public MyMatchRecordModel(String result, String sign, String title, String type, String awardtype, String answer, String explain, MyMatchRecordPercentModel left, MyMatchRecordPercentModel right) {
        this.result = result;
        this.sign = sign;
        this.title = title;
        this.type = type;
        this.awardtype = awardtype;
        this.answer = answer;
        this.explain = explain;
        this.left = left;
        this.right = right;
    }
}
