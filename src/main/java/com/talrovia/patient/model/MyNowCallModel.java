/*
 * Holds one order's id, type, picture, complaint, creation time, price and status as seven text
 * fields set one by one. None of them is parsed or checked here.
 */
package com.talrovia.patient.model;

/**
 * One quick-consultation order of the order lists.
 */
public class MyNowCallModel {
    private String busid;
    private String type;
    private String pic;
    private String symptom;
    private String createtime;
    /**
     * orderprice is text, so totals need the caller to parse it, and an empty or malformed value
     * fails there, not here.
     */
    private String orderprice;
    /**
     * status is a raw string, and the values that lists compare it against are defined outside
     * this class.
     */
    private String status;

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
