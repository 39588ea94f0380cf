/*
 * Describes one diary question through eleven fields: a numeric diaryid plus strings for title,
 * desc, unit, status, stype, sdata1, sdata2, defaultvalue, isuse and picurl. The empty constructor
 * leaves diaryid at 0 and every string null. The full constructor sets all eleven fields in
 * declaration order. Nothing is validated or parsed; toString prints every field.
 */
package com.talrovia.patient.model;

public class SleepDiaryQuestions {

    /**
     * diaryid is a primitive long, so it defaults to 0 and can never be null, unlike every other
     * field here.
     */
    private long diaryid;
    private String title;
    private String desc;
    private String unit;
    private String status;
    private String stype;
    private String sdata1;
    private String sdata2;
    /**
     * defaultvalue is kept as a string and is not checked against unit or stype in this class.
     */
    private String defaultvalue;
    private String isuse;
    private String picurl;

    public SleepDiaryQuestions() {

    }

    /**
     * Ten of the eleven parameters are strings, so a swap among title, desc, unit and the rest
     * compiles and puts values in the wrong fields.
     */
    public SleepDiaryQuestions(long diaryid, String title, String desc, String unit, String status, String stype, String sdata1, String sdata2, String defaultvalue, String isuse, String picurl) {
        this.diaryid = diaryid;
        this.title = title;
        this.desc = desc;
        this.unit = unit;
        this.status = status;
        this.stype = stype;
        this.sdata1 = sdata1;
        this.sdata2 = sdata2;
        this.defaultvalue = defaultvalue;
        this.isuse = isuse;
        this.picurl = picurl;
    }

    public long getDiaryid() {
        return diaryid;
    }

    public void setDiaryid(long diaryid) {
        this.diaryid = diaryid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getSdata1() {
        return sdata1;
    }

    public void setSdata1(String sdata1) {
        this.sdata1 = sdata1;
    }

    public String getSdata2() {
        return sdata2;
    }

    public void setSdata2(String sdata2) {
        this.sdata2 = sdata2;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public String getIsuse() {
        return isuse;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicurl() {
        return picurl;
    }

    @Override
    public String toString() {
        // diaryid prints unquoted and every string field sits in single quotes, so a null string
        // shows as 'null'.
        return "SleepDiaryQuestions{" +
                "diaryid=" + diaryid +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", unit='" + unit + '\'' +
                ", status='" + status + '\'' +
                ", stype='" + stype + '\'' +
                ", sdata1='" + sdata1 + '\'' +
                ", sdata2='" + sdata2 + '\'' +
                ", defaultvalue='" + defaultvalue + '\'' +
                ", isuse='" + isuse + '\'' +
                ", picurl='" + picurl + '\'' +
                '}';
    }



}
