/*
 * Two text fields, title and content, filled through setters. Both stay null until set, and there
 * is no constructor other than the default.
 */
package com.talrovia.patient.model;

/**
 * Doctor suggestion shown under an evaluation result.
 */
public class DoctorLink {
    private String title;
    private String content;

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
}
