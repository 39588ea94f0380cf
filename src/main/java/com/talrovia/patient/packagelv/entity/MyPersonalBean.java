/*
 * Holds profile data for one user: picture, display name, tag, VIP date and tips, text fields,
 * review ids, a free flag, wallet, coupon and one more String value. Each field has a plain getter
 * and setter with no validation. doctorid is the only primitive field and reads 0 until set; all
 * the others read null.
 */
package com.talrovia.patient.packagelv.entity;

public class MyPersonalBean {
    private String headpic;
    private String othername;
    private String tag;
    private String vipdate;
    private String basic;
    private String evaluate;
    private String content;
    /**
     * All the ids are stored in a single String. This class does not split or parse them.
     */
    private String evaids;
    /**
     * A flag kept as text rather than as a boolean.
     */
    private String isfree;
    private String viptips;
    /**
     * Reads 0 when unset, so an absent id cannot be told apart from an id of zero.
     */
    private int doctorid;
    /**
     * Wallet and coupon values are kept as text and never parsed here.
     */
    private String wallet;
    private String coupon;
    private String smb;

    public String getSmb() {
        return smb;
    }

    public void setSmb(String smb) {
        this.smb = smb;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public int getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(int doctorid) {
        this.doctorid = doctorid;
    }

    public String getViptips() {
        return viptips;
    }

    public void setViptips(String viptips) {
        this.viptips = viptips;
    }

    public String getVipdate() {
        return vipdate;
    }

    public void setVipdate(String vipdate) {
        this.vipdate = vipdate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getEvaids() {
        return evaids;
    }

    public void setEvaids(String evaids) {
        this.evaids = evaids;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }
}
