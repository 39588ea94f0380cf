/*
 * Public-field record of one finished round: round id, start and end times, and the person's name,
 * sex, birthday and education, all stored as strings.
 */
package com.talrovia.patient.model;

public class WskxHistoryModel {
    public String roundid;
    public String starttime;
    public String endtime;
    public String realname;
    public String sex;
    public String birthday;
    public String edu;
    public WskxHistoryModel() {
    }

    public WskxHistoryModel(String roundid, String starttime, String endtime, String realname, String sex, String birthday, String edu) {
        this.roundid = roundid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.realname = realname;
        this.sex = sex;
        this.birthday = birthday;
        this.edu = edu;
    }
}
