/*
 * Holds one video entry as four text fields set one by one after the default constructor. Nothing
 * is checked or derived.
 */
package com.talrovia.patient.model;

/**
 * A video of the doctor on the doctor profile.
 */
public class DoctorVideoInfo {
    private String videoid;
    private String title;
    private String thumbnailsurl;
    /**
     * playtimes is kept as text, so showing it as a number or sorting by it needs the caller to
     * parse it first.
     */
    private String playtimes;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailsurl() {
        return thumbnailsurl;
    }

    public void setThumbnailsurl(String thumbnailsurl) {
        this.thumbnailsurl = thumbnailsurl;
    }

    public String getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(String playtimes) {
        this.playtimes = playtimes;
    }
}
