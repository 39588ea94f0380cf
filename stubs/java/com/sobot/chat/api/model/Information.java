// Stand-in for the Sobot customer-service SDK (not served): who opens a customer-service chat, and about what.
package com.sobot.chat.api.model;

/**
 * Of all these fields, only app_key is ever read. The others are stored and never passed anywhere,
 * while the Sobot SDK sends them with the chat.
 */
public class Information {
    private String app_key;
    private String partnerid;
    private String user_nick;
    private String user_name;
    private String user_tels;
    private String user_emails;
    private String qq;
    private String remark;
    private String face;
    private String visit_title;
    private String visit_url;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public void setUser_emails(String user_emails) {
        this.user_emails = user_emails;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setVisit_title(String visit_title) {
        this.visit_title = visit_title;
    }

    public void setVisit_url(String visit_url) {
        this.visit_url = visit_url;
    }
}
