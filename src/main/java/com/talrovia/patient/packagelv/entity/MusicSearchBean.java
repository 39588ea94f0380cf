/*
 * Holds one search hit as string fields with plain getters and setters, with no logic or
 * conversion. The did and major_type fields have the same names as in MusiclistBean's track and
 * category classes.
 */
package com.talrovia.patient.packagelv.entity;

/**
 * One hit of Relaxmusic/searchRelaxMusic.
 */
public class MusicSearchBean {
    private String did;
    private String title;
    /**
     * Category of the track, used to open its tab.
     */
    private String major_type;
    /**
     * Kept as raw text, so compare it as a string and not as a boolean.
     */
    private String needvip;
    /**
     * Kept as text, with no conversion to a number of seconds here.
     */
    private String play_time;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMajor_type() {
        return major_type;
    }

    public void setMajor_type(String major_type) {
        this.major_type = major_type;
    }

    public String getNeedvip() {
        return needvip;
    }

    public void setNeedvip(String needvip) {
        this.needvip = needvip;
    }

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }


}
