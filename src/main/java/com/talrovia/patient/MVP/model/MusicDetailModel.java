/*
 * Detail holder for one music item. It repeats the fields of Music4Model except commend, and adds
 * isvip, isevaluate, buytype, a ShareModel in sharedata, tips and popup.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.RelaxMusicGuidance;

public class MusicDetailModel {
    public String isvip;
    public String isevaluate;
    public String did;
    public String title;
    public String subtitle;
    public String music_path;
    public String play_time;
    public String major_type;
    public String price;
    public String actionurl;
    /**
     * sorts and playnum are ints, while every other scalar field is a String. The no-argument
     * constructor leaves both at 0 and each reference field null.
     */
    public int sorts;
    public String video_url;
    public String buytype;
    public String buystatus;
    public int playnum;
    /**
     * 状态：1：未开启模块，0：开启模块
     */
    public String status;
    public RelaxMusicGuidance guidance;
    public ShareModel sharedata;
    public String tips;
    public String popup;

    public MusicDetailModel() {
    }

    /**
     * Takes all twenty fields in declaration order. Because nearly all of them are Strings, a
     * misplaced argument is not caught at compile time.
     */
    public MusicDetailModel(String isvip, String isevaluate, String did, String title, String subtitle, String music_path, String play_time, String major_type, String price, String actionurl, int sorts, String video_url, String buytype, String buystatus, int playnum, String status, RelaxMusicGuidance guidance, ShareModel sharedata, String tips, String popup) {
        this.isvip = isvip;
        this.isevaluate = isevaluate;
        this.did = did;
        this.title = title;
        this.subtitle = subtitle;
        this.music_path = music_path;
        this.play_time = play_time;
        this.major_type = major_type;
        this.price = price;
        this.actionurl = actionurl;
        this.sorts = sorts;
        this.video_url = video_url;
        this.buytype = buytype;
        this.buystatus = buystatus;
        this.playnum = playnum;
        this.status = status;
        this.guidance = guidance;
        this.sharedata = sharedata;
        this.tips = tips;
        this.popup = popup;
    }
}
