/*
 * Plain holder for percent, title, num and status, each kept as a String.
 */
package com.talrovia.patient.MVP.model;

public class MyMatchRecordPercentModel {

    public String percent;
    public String title;
    public String num;
    public String status;

    public MyMatchRecordPercentModel() {
    }

    public MyMatchRecordPercentModel(String percent, String title, String num, String status) {
        this.percent = percent;
        this.title = title;
        this.num = num;
        this.status = status;
    }
}
