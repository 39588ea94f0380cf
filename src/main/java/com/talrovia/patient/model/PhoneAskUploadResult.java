/*
 * Pairs the server id of an uploaded picture with the URL it is reachable at; both are plain
 * strings with no checks.
 */
package com.talrovia.patient.model;

/**
 * Reply of an order picture upload.
 */
public class PhoneAskUploadResult {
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
