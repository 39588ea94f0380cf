/*
 * Two parallel lists, picid and picurl, set separately. Nothing keeps their sizes equal, so
 * readers must check both lengths before pairing entries by index.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * Pictures of a record book (its records or its papers): ids and urls in the same order.
 */
public class MedicalImage {
    private List<String> picid;
    private List<String> picurl;

    public List<String> getPicid() {
        return picid;
    }

    public void setPicid(List<String> picid) {
        this.picid = picid;
    }

    public List<String> getPicurl() {
        return picurl;
    }

    public void setPicurl(List<String> picurl) {
        this.picurl = picurl;
    }
}
