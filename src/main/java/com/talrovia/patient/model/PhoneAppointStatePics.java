/*
 * Wraps the list of picture URLs of an order; the list is stored and returned as the same
 * reference, and is null until set.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * Pictures of a phone or visit order.
 */
public class PhoneAppointStatePics {
    private List<String> picurl;

    public List<String> getPicurl() {
        return picurl;
    }

    public void setPicurl(List<String> picurl) {
        this.picurl = picurl;
    }
}
