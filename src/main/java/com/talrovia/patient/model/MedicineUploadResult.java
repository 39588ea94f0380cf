/*
 * Result of one photo upload: the medicine's brand id and name plus the picture id and the thumb
 * value, all text set through setters. Nothing is checked here.
 */
package com.talrovia.patient.model;

/**
 * Medicine added by photo (Sleepmedicine/uploadpic).
 */
public class MedicineUploadResult {
    private String brandid;
    private String name;
    private String picid;
    private String thumb;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
