/*
 * Holds the fields a search result row uses: did, title, subtitle, play_time, buystatus and
 * status, all as Strings, a subset of Music4Model's fields.
 */
package com.talrovia.patient.MVP.model;

public class MusicSearchModel {

    public String did;
    public String title;
    public String subtitle;
    public String play_time;
    public String buystatus;
    /**
     * 状态：1：未开启模块，0：开启模块
     */
    public String status;

    public MusicSearchModel() {
    }

    public MusicSearchModel(String did, String title, String subtitle, String play_time, String buystatus, String status) {
        this.did = did;
        this.title = title;
        this.subtitle = subtitle;
        this.play_time = play_time;
        this.buystatus = buystatus;
        this.status = status;
    }
}
