/*
 * Pairs a title and an isshow string with one FiveDataModel under datalist.
 */
package com.talrovia.patient.MVP.model;

/**
 * 启幕五大条目
 */

public class FiveListModel {

    public String title;
    public String isshow;
    public FiveDataModel datalist;

    public FiveListModel() {
    }

    public FiveListModel(String title, String isshow, FiveDataModel datalist) {
        this.title = title;
        this.isshow = isshow;
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        // datalist is expanded through FiveDataModel.toString, or printed as null when unset.
        return "FiveListModel{" +
                "title='" + title + '\'' +
                ", isshow='" + isshow + '\'' +
                ", datalist=" + datalist +
                '}';
    }
}
