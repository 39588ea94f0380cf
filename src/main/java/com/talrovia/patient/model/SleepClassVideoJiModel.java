/*
 * Holds one entry of a video list as strings: the video itself, its price and buystatus, the
 * trysee flag, doctorid and course data.
 */
package com.talrovia.patient.model;

public class SleepClassVideoJiModel {
    public String videoid;
    public String title;
    public String thumb;
    public String playnum;
    public String active;
    public String isfree;
    public String trysee;
    public String doctorid;
    public String price;
    public String buystatus;
    public String course_id;
    public String name;
    public String url;
    public String course_cover;

    public SleepClassVideoJiModel() {
    }

    /**
     * Sets videoid through buystatus only; course_id, name, url and course_cover stay null unless
     * they are assigned directly.
     */
    public SleepClassVideoJiModel(String videoid, String title, String thumb, String playnum, String active, String isfree, String trysee, String doctorid, String price, String buystatus) {
        this.videoid = videoid;
        this.title = title;
        this.thumb = thumb;
        this.playnum = playnum;
        this.active = active;
        this.isfree = isfree;
        this.trysee = trysee;
        this.doctorid = doctorid;
        this.price = price;
        this.buystatus = buystatus;
    }

}
