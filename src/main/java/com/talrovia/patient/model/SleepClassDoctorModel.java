/*
 * Serializable holder for a doctor's doctorid, name, pic, hospital and postitle, plus playnum and
 * goodnum counts kept as strings.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

public class SleepClassDoctorModel implements Serializable {
    public String doctorid;
    public String name;
    public String pic;
    public String playnum;
    public String goodnum;
    public String hospital;
    public String postitle;

    public SleepClassDoctorModel() {
    }

    /**
     * Argument order is doctorid, name, pic, playnum, goodnum, hospital, postitle; the parameters
     * are all strings, so a swap still compiles.
     */
    public SleepClassDoctorModel(String doctorid, String name, String pic, String playnum, String goodnum, String hospital, String postitle) {
        this.doctorid = doctorid;
        this.name = name;
        this.pic = pic;
        this.playnum = playnum;
        this.goodnum = goodnum;
        this.hospital = hospital;
        this.postitle = postitle;
    }

}
