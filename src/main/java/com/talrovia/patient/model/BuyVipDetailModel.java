/*
 * Pairs a title string with a BuyVipDetailInfo; both stay null after the no-argument constructor.
 */
package com.talrovia.patient.model;

public class BuyVipDetailModel {
    public String  title;
    public BuyVipDetailInfo info;

    public BuyVipDetailModel() {
    }

    public BuyVipDetailModel(String title, BuyVipDetailInfo info) {
        this.title = title;
        this.info = info;
    }
}
