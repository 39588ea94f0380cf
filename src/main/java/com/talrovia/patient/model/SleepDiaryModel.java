/*
 * Aggregates a list of SleepDiaryQuestions in titleary, a list of SleepDiaryDevice in deviceary,
 * one SleepDiaryAswer in diaryary, and three strings: vnumber, isbind and mallproduct. It has only
 * getters and setters, and every field stays null until it is set.
 */
package com.talrovia.patient.model;

import java.util.List;

public class SleepDiaryModel {

    private List<SleepDiaryQuestions> titleary;
    private List<SleepDiaryDevice> deviceary;
    /**
     * diaryary holds a single SleepDiaryAswer object, while titleary and deviceary hold lists.
     */
    private SleepDiaryAswer diaryary;
    private String vnumber;
    /**
     * isbind is a string, not a boolean, and nothing here interprets its value.
     */
    private String isbind;
    private String mallproduct;

    public List<SleepDiaryQuestions> getTitleary() {
        return titleary;
    }

    public void setTitleary(List<SleepDiaryQuestions> titleary) {
        this.titleary = titleary;
    }

    public List<SleepDiaryDevice> getDeviceary() {
        return deviceary;
    }

    public void setDeviceary(List<SleepDiaryDevice> deviceary) {
        this.deviceary = deviceary;
    }

    public SleepDiaryAswer getDiaryary() {
        return diaryary;
    }

    public void setDiaryary(SleepDiaryAswer diaryary) {
        this.diaryary = diaryary;
    }

    public String getVnumber() {
        return vnumber;
    }

    public void setVnumber(String vnumber) {
        this.vnumber = vnumber;
    }

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public String getMallproduct() {
        return mallproduct;
    }

    public void setMallproduct(String mallproduct) {
        this.mallproduct = mallproduct;
    }

    @Override
    public String toString() {
        // The printed label is RecordModel; each list prints through its elements' toString, and
        // the three strings are quoted.
        return "RecordModel{" +
                "titleary=" + titleary +
                ", deviceary=" + deviceary +
                ", diaryary=" + diaryary +
                ", vnumber='" + vnumber + '\'' +
                ", isbind='" + isbind + '\'' +
                ", mallproduct='" + mallproduct + '\'' +
                '}';
    }
}
