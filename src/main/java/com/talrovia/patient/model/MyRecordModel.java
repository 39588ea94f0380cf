/*
 * Holds a record's id, creation time and hospital. The id is a primitive int, so an unset record
 * reads as 0 rather than null.
 */
package com.talrovia.patient.model;

/**
 * One medical record of Usercase/getUserCaseList.
 */
public class MyRecordModel {
    private int id;
    private String createtime;
    private String hospital;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
