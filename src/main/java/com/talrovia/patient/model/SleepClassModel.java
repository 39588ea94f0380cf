/*
 * Plain holder for one class listing, with videoid, pic, title, name, postitle, hospital, playnum
 * and classes, all strings.
 */
package com.talrovia.patient.model;

public class SleepClassModel {
    public String videoid;
    public String pic;
    public String title;
    public String name;
    public String postitle;
    public String hospital;
    public String playnum;
    public String classes;

    public SleepClassModel() {
    }

    /**
     * Every parameter is a string, so callers must follow this exact order; a swap compiles but
     * stores values in the wrong fields.
     */
    public SleepClassModel(String videoid, String pic, String title, String name, String postitle, String hospital, String playnum, String classes) {
        this.videoid = videoid;
        this.pic = pic;
        this.title = title;
        this.name = name;
        this.postitle = postitle;
        this.hospital = hospital;
        this.playnum = playnum;
        this.classes = classes;
    }

}
