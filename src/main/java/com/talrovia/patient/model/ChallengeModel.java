/*
 * Holds one challenge entry as seven public strings, including a status with a separate statusname
 * and an enrollnum count kept as text; the constructor takes them in declaration order.
 */
package com.talrovia.patient.model;

public class ChallengeModel {
    public String  thumb;
    public String title;
    public String status;
    public String statusname;
    public String enrollnum; // 多少人加入挑战
    public String challengeid;
    public String name;


    public ChallengeModel() {
    }

    public ChallengeModel(String thumb, String title, String status, String statusname, String enrollnum, String challengeid, String name) {
        this.thumb = thumb;
        this.title = title;
        this.status = status;
        this.statusname = statusname;
        this.enrollnum = enrollnum;
        this.challengeid = challengeid;
        this.name = name;
    }
}
