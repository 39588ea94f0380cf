/*
 * Holds the signed-in user's identity, tokens, login flag and display names, and inherits the
 * device and scene data from UserDeviceData, so one object carries both. Fields are set together
 * through the seven-argument constructor or one at a time through setters. isLogin works out the
 * login state from the islogin string, since the class stores no boolean for it.
 */
package com.talrovia.patient.model;

import android.text.TextUtils;

/**
 * 当前用户信息model
 */

public class UserData extends UserDeviceData {

    private String userid;// 统一用户id
    private String utoken; // 用户token
    private String rongkey;
    private String rongtoken;
    /**
     * Defaults to "N", so a newly built UserData reports isLogin() as false until islogin is set
     * to some other value.
     */
    private String islogin = "N"; // 是否登录 (N 未登录)
    private String remarkName;  //备注名称
    private String nickname;     //昵称

    public UserData() {}

    /**
     * The parameter order puts nickname before remarkName, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public UserData(String userid, String utoken, String rongkey,
                    String rongtoken, String islogin, String nickname, String remarkName) {
        this.userid = userid;
        this.utoken = utoken;
        this.rongkey = rongkey;
        this.rongtoken = rongtoken;
        this.islogin = islogin;
        this.remarkName = remarkName;
        this.nickname = nickname;

    }
    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getRongkey() {
        return rongkey;
    }

    public void setRongkey(String rongkey) {
        this.rongkey = rongkey;
    }

    public String getRongtoken() {
        return rongtoken;
    }

    public void setRongtoken(String rongtoken) {
        this.rongtoken = rongtoken;
    }

    public String getIslogin() {
        return islogin;
    }

    /**
     * Null, empty and exactly "N" count as logged out, and any other text counts as logged in. For
     * example, "Y" gives true, "" gives false, and lowercase "n" gives true because
     * TextUtils.equals is case sensitive.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getIslogin()) && !TextUtils.equals(getIslogin(), "N");
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }


}
