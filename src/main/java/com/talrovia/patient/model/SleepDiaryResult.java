/*
 * Pairs a date string with a list of SleepAnswer values; the two-argument constructor stores the
 * list reference it is given, so later changes to that list show through getData.
 */
package com.talrovia.patient.model;

import java.util.List;

public class SleepDiaryResult {
    private String date;
    private List<SleepAnswer> data;


    public SleepDiaryResult(String date, List<SleepAnswer> data) {
        this.date = date;
        this.data = data;
    }

    public SleepDiaryResult() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SleepAnswer> getData() {
        return data;
    }

    public void setData(List<SleepAnswer> data) {
        this.data = data;
    }

    /**
     * The date is quoted, and the list prints through its own toString.
     */
    @Override
    public String toString() {
        return "SleepDiaryResult{" +
                "date='" + date + '\'' +
                ", data=" + data +
                '}';
    }
}
