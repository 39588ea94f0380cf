/*
 * Holds three string fields, title, mark and isuse, set together by the full constructor or left
 * null by the empty one.
 */
package com.talrovia.patient.MVP.model;

public class ChoiceDiarytypeModel {
    public String title;
    public String mark;
    public String isuse;
    public ChoiceDiarytypeModel() {
    }
    public ChoiceDiarytypeModel(String title, String mark, String isuse) {
        this.title = title;
        this.mark = mark;
        this.isuse = isuse;
    }
}
