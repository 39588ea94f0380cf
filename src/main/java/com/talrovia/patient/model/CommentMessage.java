/*
 * Plain mutable holder for one stored comment notice, with a no-argument constructor and setters
 * plus an all-field constructor that fills every column in one call. Every value except the id is
 * kept as text, so the read flag and the send time get no checks here.
 */
package com.talrovia.patient.model;

/**
 * One comment push (push200/201/202), kept in the local greenDAO table so the message centre can
 * list it and count the unread ones. "did" is the commented post or video id; readed is "0" or "1".
 */
public class CommentMessage {
    /**
     * Boxed Long rather than long, so it can be null, as it is after the no-argument constructor.
     */
    private Long id;
    private String messagekey;
    private String did;
    private String type;
    private String sendtime;
    private String readed;

    public CommentMessage() {
    }

    /**
     * Takes the fields in column order and checks none of them, so a null or any readed text other
     * than "0" or "1" is stored exactly as given.
     */
    public CommentMessage(Long id, String messagekey, String did, String type, String sendtime, String readed) {
        this.id = id;
        this.messagekey = messagekey;
        this.did = did;
        this.type = type;
        this.sendtime = sendtime;
        this.readed = readed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessagekey() {
        return messagekey;
    }

    public void setMessagekey(String messagekey) {
        this.messagekey = messagekey;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }
}
