/*
 * Holds an older main-screen payload made of task, reminder, tip and evaluation strings, a version
 * object, activity and fivelist lists, and medicine reminder data. The full constructor sets
 * twenty-five fields, and toString renders all twenty-seven for logging. isremind and remind are
 * outside the constructor, so they stay null until assigned directly.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.MainVersionModel;

import java.util.List;

public class MainNewModel {

    public String task;
    public String num;
    public String movetime;
    public String major_type;
    public String did;
    public String alert;
    public String alertcontent;
    public String bedtime;
    public String uptime;
    public String bedremindertime;
    public String bedremindercontent;
    public String isalarm;
    public String tips;
    public String tipscontent;
    public String tipstime;
    public String tipstlength;
    public String isDoctor;
    public String evastatus;
    public String evaids;
    public String evavideo;
    public MainVersionModel version;
    public List<ActivityListModel> active;
    public String activetime;
    public String customrongkey;
    public List<FiveListModel> fivelist;
    public String isremind;
    public MedicineDiaryRemind remind;

    public MainNewModel() {
    }

    /**
     * Arguments follow declaration order from task through fivelist; isremind and remind are not
     * parameters.
     */
    public MainNewModel(String task, String num, String movetime, String major_type,
                        String did, String alert, String alertcontent, String bedtime, String uptime,
                        String bedremindertime, String bedremindercontent, String isalarm,
                        String tips, String tipscontent, String tipstime, String tipstlength,
                        String isDoctor, String evastatus, String evaids, String evavideo,
                        MainVersionModel version, List<ActivityListModel> active, String activetime,
                        String customrongkey, List<FiveListModel> fivelist) {
        this.task = task;
        this.num = num;
        this.movetime = movetime;
        this.major_type = major_type;
        this.did = did;
        this.alert = alert;
        this.alertcontent = alertcontent;
        this.bedtime = bedtime;
        this.uptime = uptime;
        this.bedremindertime = bedremindertime;
        this.bedremindercontent = bedremindercontent;
        this.isalarm = isalarm;
        this.tips = tips;
        this.tipscontent = tipscontent;
        this.tipstime = tipstime;
        this.tipstlength = tipstlength;
        this.isDoctor = isDoctor;
        this.evastatus = evastatus;
        this.evaids = evaids;
        this.evavideo = evavideo;
        this.version = version;
        this.active = active;
        this.activetime = activetime;
        this.customrongkey = customrongkey;
        this.fivelist = fivelist;
    }

    @Override
    public String toString() {
        // Quotes each String field except isremind and prints objects and lists through their own
        // toString. A null string therefore shows as 'null' in quotes, so with only task set to
        // "a" the output begins MainNewModel{task='a', num='null', and a null field cannot be told
        // apart from the literal text "null".
        return "MainNewModel{" +
                "task='" + task + '\'' +
                ", num='" + num + '\'' +
                ", movetime='" + movetime + '\'' +
                ", major_type='" + major_type + '\'' +
                ", did='" + did + '\'' +
                ", alert='" + alert + '\'' +
                ", alertcontent='" + alertcontent + '\'' +
                ", bedtime='" + bedtime + '\'' +
                ", uptime='" + uptime + '\'' +
                ", bedremindertime='" + bedremindertime + '\'' +
                ", bedremindercontent='" + bedremindercontent + '\'' +
                ", isalarm='" + isalarm + '\'' +
                ", tips='" + tips + '\'' +
                ", tipscontent='" + tipscontent + '\'' +
                ", tipstime='" + tipstime + '\'' +
                ", tipstlength='" + tipstlength + '\'' +
                ", isDoctor='" + isDoctor + '\'' +
                ", evastatus='" + evastatus + '\'' +
                ", evaids='" + evaids + '\'' +
                ", evavideo='" + evavideo + '\'' +
                ", version=" + version +
                ", active=" + active +
                ", activetime='" + activetime + '\'' +
                ", customrongkey='" + customrongkey + '\'' +
                ", fivelist=" + fivelist +
                ", isremind=" + isremind +
                ", remind=" + remind +
                '}';
    }
}
