/*
 * Holds one order for payment as a mutable bean of string fields with no logic: each getter
 * returns what its setter last stored, and every field stays null until set.
 */
package com.talrovia.patient.model;

/**
 * Order of Vip/payment: amount is the price, pocket the price after favour, orderdata the sub-order paid by a third party.
 */
public class OrderInfo {
    private String orderid;
    private String ordername;
    private String orderdata;
    /**
     * Money values such as amount, pocket and favour are kept as text, so the caller must parse
     * them before any arithmetic; nothing here rejects a non-numeric value.
     */
    private String amount;
    private String pocket;
    private String favour;
    private String coupon;
    private String doctorname;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getOrderdata() {
        return orderdata;
    }

    public void setOrderdata(String orderdata) {
        this.orderdata = orderdata;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

    public String getFavour() {
        return favour;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }
}
