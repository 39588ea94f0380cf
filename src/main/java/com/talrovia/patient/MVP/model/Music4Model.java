/*
 * Plain holder for one music item: ids, texts, paths, price and purchase strings, two int counters
 * and a nested RelaxMusicGuidance.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.RelaxMusicGuidance;

public class Music4Model {

    public String did;
    public String title;
    public String subtitle;
    public String music_path;
    public String play_time;
    public String major_type;
    public String price;
    public String actionurl;
    public String commend;
    /**
     * An int rather than a String, so it defaults to 0 after the no-argument constructor, as
     * playnum does.
     */
    public int sorts;
    public String video_url;
    public String buystatus;
    public int playnum;

    /**
     * 状态：1：未开启模块，0：开启模块
     */
    public String status;
    public RelaxMusicGuidance guidance;

    public Music4Model() {
    }

    /**
     * Takes all fifteen fields in declaration order. Most are Strings, so arguments that are
     * swapped still compile without error.
     */
    public Music4Model(String did, String title, String subtitle, String music_path, String play_time, String major_type, String price, String actionurl, String commend, int sorts, String video_url, String buystatus, int playnum, String status, RelaxMusicGuidance guidance) {
        this.did = did;
        this.title = title;
        this.subtitle = subtitle;
        this.music_path = music_path;
        this.play_time = play_time;
        this.major_type = major_type;
        this.price = price;
        this.actionurl = actionurl;
        this.commend = commend;
        this.sorts = sorts;
        this.video_url = video_url;
        this.buystatus = buystatus;
        this.playnum = playnum;
        this.status = status;
        this.guidance = guidance;
    }
}
