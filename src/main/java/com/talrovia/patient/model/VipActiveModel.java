/*
 * Serializable holder for one VIP activity entry: title, content, activity id and a
 * DiscoverShareDataModel holding its share data. An instance is built empty and filled by setters,
 * or filled all at once through the four-argument constructor. Java serialization of an instance
 * also writes sharedata, so that field's type must be serializable too or writing fails.
 */
package com.talrovia.patient.model;

import com.talrovia.patient.MVP.model.DiscoverShareDataModel;

import java.io.Serializable;

public class VipActiveModel implements Serializable {
    private String title;
    private String content;
    private String activeid;
    private DiscoverShareDataModel sharedata;

    public VipActiveModel(){

    }

    public VipActiveModel(String title, String content, String activeid, DiscoverShareDataModel sharedata) {
        this.title = title;
        this.content = content;
        this.activeid = activeid;
        this.sharedata = sharedata;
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

    public String getActiveid() {
        return activeid;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public DiscoverShareDataModel getSharedata() {
        return sharedata;
    }

    public void setSharedata(DiscoverShareDataModel sharedata) {
        this.sharedata = sharedata;
    }

    /**
     * The three strings are wrapped in single quotes, and sharedata is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "VipActiveModel{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", activeid='" + activeid + '\'' +
                ", sharedata=" + sharedata +
                '}';
    }
}
