/*
 * Plain string holder for a video card, with videoid, thumb, title, playnum, playtime and
 * doctor_name, filled by the six-argument constructor in that order.
 */
package com.talrovia.patient.model;

public class SleepClassVideoModel {
    public String videoid;
    public String thumb;
    public String title;
    public String playnum;
    public String playtime;
    public String doctor_name;

    public SleepClassVideoModel() {
    }

    public SleepClassVideoModel(String videoid, String thumb, String title, String playnum, String playtime, String doctor_name) {
        this.videoid = videoid;
        this.thumb = thumb;
        this.title = title;
        this.playnum = playnum;
        this.playtime = playtime;
        this.doctor_name = doctor_name;
    }

}
