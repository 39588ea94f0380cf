/*
 * Public-field holder for the user's VIP type, date and purchase state plus name and avatar
 * fields, with an empty constructor and a full one.
 */
package com.talrovia.patient.model;

/**
 * vip信息
 */
public class VipUserInfo {
    public String viptype;
    public String vipdate;
    public String vipbuy;
    public String othername;
    public String username;
    public String headpic;

    public VipUserInfo() {
    }

    public VipUserInfo(String viptype, String vipdate, String vipbuy, String othername, String username, String headpic) {
        this.viptype = viptype;
        this.vipdate = vipdate;
        this.vipbuy = vipbuy;
        this.othername = othername;
        this.username = username;
        this.headpic = headpic;
    }

    /**
     * Each value is appended right after its label with no separator, and the text ends with a
     * quote and a brace. For viptype "1" and vipdate null, the output starts
     * "VipUserInfo{,viptype1,vipdatenull".
     */
    @Override
    public String toString() {
        return "VipUserInfo{" +
                ",viptype" + viptype +
                ",vipdate" + vipdate +
                ",vipbuy" + vipbuy +
                ",othername" + othername +
                ",username" + username +
                ",headpic" + headpic +
                '\'' + '}';
    }
}
