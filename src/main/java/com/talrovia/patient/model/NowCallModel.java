/*
 * A single busid text field, with an empty constructor and one that sets it. Nothing checks the
 * value.
 */
package com.talrovia.patient.model;

/**
 * Order extra of a quick consultation: the busid that Rcall/saveStep1 returned.
 */
public class NowCallModel {
    private String busid;

    public NowCallModel() {
    }

    public NowCallModel(String busid) {
        this.busid = busid;
    }

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }
}
