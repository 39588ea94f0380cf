/*
 * Doctor video card with id, title, image URL and playnum; playnum is kept as a string and needs
 * parsing before any arithmetic.
 */
package com.talrovia.patient.model;

public class MainDoctorVideoModel {
    public String id;
    public String title;
    public String imgurl;
    public String playnum;
    public MainDoctorVideoModel(){}
    public MainDoctorVideoModel(String id, String title, String imgurl, String playnum) {
        this.id = id;
        this.title = title;
        this.imgurl = imgurl;
        this.playnum = playnum;
    }
}
