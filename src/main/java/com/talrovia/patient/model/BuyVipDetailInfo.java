/*
 * Holds the display details of one entry as seven public strings; the constructor takes them in
 * field order, title through buycontent, and stores them without checks.
 */
package com.talrovia.patient.model;

public class BuyVipDetailInfo {
    public String title;
    public String pic;
    public String desc;
    public String url;
    public String type;
    public String buy;
    public String buycontent;

    public BuyVipDetailInfo() {

    }

    public BuyVipDetailInfo(String title, String pic, String desc, String url, String type,String buy,String buycontent) {
        this.title = title;
        this.pic = pic;
        this.desc = desc;
        this.url = url;
        this.type = type;
        this.buy = buy;
        this.buycontent = buycontent;

    }
}
