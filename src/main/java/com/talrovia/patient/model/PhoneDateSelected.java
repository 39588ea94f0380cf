/*
 * Records a chosen call slot as its date, time text, appointment id, price and favour, enough to
 * identify and price one booking. It overlaps with PhoneDate but adds calldate and drops the
 * allow, remark and click fields. Instances come either fully built from the five-argument
 * constructor or empty for later filling through setters.
 */
package com.talrovia.patient.model;

public class PhoneDateSelected {
    private String calldate;
    private String teltime;
    private String appointid;
    private String callprice;
    private String favour;

    /**
     * Takes the five values in declaration order. All are Strings, so their order is kept only by
     * the caller.
     */
    public PhoneDateSelected(String calldate, String teltime, String appointid, String callprice, String favour) {
        this.calldate = calldate;
        this.teltime = teltime;
        this.appointid = appointid;
        this.callprice = callprice;
        this.favour = favour;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public PhoneDateSelected() {
    }

    public String getCallprice() {
        return callprice;
    }

    public void setCallprice(String callprice) {
        this.callprice = callprice;
    }

    public String getFavour() {
        return favour;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getCalldate() {
        return calldate;
    }

    public void setCalldate(String calldate) {
        this.calldate = calldate;
    }

    public String getTeltime() {
        return teltime;
    }

    public void setTeltime(String teltime) {
        this.teltime = teltime;
    }

    public String getAppointid() {
        return appointid;
    }

    public void setAppointid(String appointid) {
        this.appointid = appointid;
    }

    @Override
    public String toString() {
        return "PhoneDateSelected{" +
                "calldate='" + calldate + '\'' +
                ", teltime='" + teltime + '\'' +
                ", appointid='" + appointid + '\'' +
                ", callprice='" + callprice + '\'' +
                ", favour='" + favour + '\'' +
                '}';
    }
}
