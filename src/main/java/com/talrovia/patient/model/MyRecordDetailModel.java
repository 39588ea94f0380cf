/*
 * One record's inspection time, hospital, remark and picture list, all filled through setters with
 * no defaults.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * One medical record with its picture urls (Usercase/getUserCase).
 */
public class MyRecordDetailModel {
    private String inspect_time;
    private String hospital;
    private String remark;
    /**
     * img is null until set, not empty, so callers must null-check it before counting or looping.
     * The setter keeps the given list itself.
     */
    private List<String> img;

    public String getInspect_time() {
        return inspect_time;
    }

    public void setInspect_time(String inspect_time) {
        this.inspect_time = inspect_time;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
