/*
 * Holds one VIP purchase record as four string fields with plain getters and setters. Every value,
 * times and price included, stays as text, with no parsing or checks.
 */
package com.talrovia.patient.packagelv.entity;

/**
 * One VIP purchase of Vip/getMyVipRecord.
 */
public class BuyVipBean {
    private String title;
    private String createtime;
    private String endtime;
    /**
     * Kept as text, so any arithmetic or formatting has to parse it first.
     */
    private String orderprice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }
}
