/*
 * Holds one coupon as five text fields filled through setters. Only the default constructor
 * exists, so every field stays null until it is set.
 */
package com.talrovia.patient.model;

/**
 * One coupon of Vip/coupons.
 */
public class CouponsModel {
    private String couponid;
    private String type;
    /**
     * num is text, not a number, so any arithmetic on it needs the caller to parse it first.
     */
    private String num;
    private String content;
    private String expiredtime;

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }
}
