/*
 * Stores one questionnaire answer as an id plus an hour value and a minute value, each with its
 * own unit string. All five fields are strings behind getters and setters. Nothing here checks
 * ranges or converts numbers, so a caller must parse hourValue and minValue itself.
 */
package com.talrovia.patient.model;

/**
 * 影像问卷调查的用到的bean
 */
public class DiaryAnswer {

    private String id;
    private String hourValue;
    private String hourUnit;
    private String minValue;
    private String minUnit;

    public DiaryAnswer() {
    }

    public DiaryAnswer(String id, String hourValue, String hourUnit, String minValue, String minUnit) {
        this.id = id;
        this.hourValue = hourValue;
        this.hourUnit = hourUnit;
        this.minValue = minValue;
        this.minUnit = minUnit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHourValue() {
        return hourValue;
    }

    public void setHourValue(String hourValue) {
        this.hourValue = hourValue;
    }

    public String getHourUnit() {
        return hourUnit;
    }

    public void setHourUnit(String hourUnit) {
        this.hourUnit = hourUnit;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    @Override
    public String toString() {
        // Every field is printed inside single quotes, so a null field shows as 'null' and cannot
        // be told apart from the text null. For example, id "1" and hourValue "2" begin as
        // DiaryAnswer{id='1', hourValue='2', ...}.
        return "DiaryAnswer{" +
                "id='" + id + '\'' +
                ", hourValue='" + hourValue + '\'' +
                ", hourUnit='" + hourUnit + '\'' +
                ", minValue='" + minValue + '\'' +
                ", minUnit='" + minUnit + '\'' +
                '}';
    }
}
