/*
 * Holds one push message record as plain mutable fields with getters and setters. An instance is
 * built either by the no-argument constructor, which keeps the field defaults, or by the
 * all-fields constructor, which overwrites every field including those defaults. Every value
 * except id, updateTime and badge is kept as a string, so any conversion of times, ids or flags is
 * left to the code that reads them.
 */
package com.talrovia.patient.model;

public class ActiveMessage {
    /**
     * Boxed Long, so it stays null until set, unlike updateTime, which reads as 0 when unset.
     */
    private Long id;
    private String title;
    private String content;
    private String openurl;
    private String pushtype;
    /**
     * Starts as the string "0" only for objects built with the no-argument constructor; the full
     * constructor replaces it with whatever it is given, null included.
     */
    private String readed = "0";
    private String  messagekey;
    private String messageid;
    private String historyid;
    private String effectivetime;
    private String sendTime;
    private String ids;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    private long updateTime;
    private int badge=1;//显示图标数量
    public ActiveMessage() {
    }
    /**
     * Copies each argument straight into its field with no checks, so passing null for readed
     * drops the "0" default and passing 0 for badge drops the default of 1.
     */
    public ActiveMessage(Long id, String title, String content, String openurl, String pushtype, String readed, String messagekey,
                         String  messageid,
                         String  historyid,
                         String  effectivetime,
                         String  sendTime,
                         String  ids,
                         long updateTime,
            int  badge
    ) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.openurl = openurl;
        this.pushtype = pushtype;
        this.readed = readed;
        this.messagekey=messagekey;
        this.messageid=messageid;
        this.historyid=historyid;
        this.effectivetime=effectivetime;
        this.sendTime=sendTime;
        this.ids=ids;
        this.updateTime=updateTime;
        this.badge=badge;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getOpenurl() {
        return openurl;
    }
    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }
    public String getPushtype() {
        return pushtype;
    }
    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }
    public String getReaded() {
        return readed;
    }
    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getMessagekey() {
        return messagekey;
    }

    public void setMessagekey(String messagekey) {
        this.messagekey = messagekey;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getHistoryid() {
        return historyid;
    }

    public void setHistoryid(String historyid) {
        this.historyid = historyid;
    }

    public String getEffectivetime() {
        return effectivetime;
    }

    public void setEffectivetime(String effectivetime) {
        this.effectivetime = effectivetime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }
}
