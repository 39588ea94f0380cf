/*
 * Serializable holder for the detail of one sleep event, filled through its setters and read
 * through its getters. Every field is a String, including the type flag, so the paid check is a
 * text comparison and not a numeric one. Fields that are never set stay null.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;

/**
 * One sleep event of Shaky/getShakyDetail: shaky_type "2" is paid (a meal must be chosen), content the HTML description, note the tips shown after signing up.
 */
public class SleepDetailInfoModel implements Serializable {
    private String id;
    private String shaky_name;
    private String shaky_cover;
    /**
     * Kept as text, so the paid check must compare against the string "2". Any other value, null
     * included, does not match it.
     */
    private String shaky_type;
    /**
     * Holds markup rather than plain text, so it must go to something that renders HTML.
     */
    private String content;
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShaky_name() {
        return shaky_name;
    }

    public void setShaky_name(String shaky_name) {
        this.shaky_name = shaky_name;
    }

    public String getShaky_cover() {
        return shaky_cover;
    }

    public void setShaky_cover(String shaky_cover) {
        this.shaky_cover = shaky_cover;
    }

    public String getShaky_type() {
        return shaky_type;
    }

    public void setShaky_type(String shaky_type) {
        this.shaky_type = shaky_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
