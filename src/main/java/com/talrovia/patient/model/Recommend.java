/*
 * Plain bean of three strings; linktype is kept as text, so a code must be compared as a string,
 * not as a number, and it may be null until set.
 */
package com.talrovia.patient.model;

/**
 * Training recommended after an evaluation; linktype "14" is CBT-I, "17" music training.
 */
public class Recommend {
    private String title;
    private String content;
    private String linktype;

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

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }
}
