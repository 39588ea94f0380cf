/*
 * Plain holder of a picture's id and URL strings; each setter stores its value as given, null
 * included, with no checks.
 */
package com.talrovia.patient.model;

/**
 * An uploaded medical-record picture.
 */
public class MyRecordImageModel {
    private String picid;
    private String picurl;

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
