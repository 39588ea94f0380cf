/*
 * Holds one record entry as a flat set of public string fields with no logic of its own, so
 * callers read and write the fields directly.
 */
package com.talrovia.patient.MVP.model;

public class RecordModel {
    public String diaryid;
    public String title;
    public String desc;
    public String unit;
    public String status;
    public String stype;
    public String sdata1;
    public String sdata2;
    public String defaultvalue;
    public String isuse;
    public String picurl;
    public String answer;

    public String content;
    /**
     * Starts as an empty string rather than null, so it stays non-null after either constructor
     * unless a caller overwrites it.
     */
    public String position="";

    public RecordModel() {
    }


    /**
     * Leaves content null and position at its empty default.
     */
    public RecordModel(String diaryid, String title, String desc, String unit, String status, String stype, String sdata1, String sdata2, String defaultvalue, String isuse, String picurl, String answer) {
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
        this.answer = answer;
    }
}
