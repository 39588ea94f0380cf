/*
 * Holds a main-screen payload: status and reminder strings, version and bubble objects, activity
 * and banner lists, alert entries and live-room summaries. It has no logic. The empty constructor
 * leaves everything null, and the long constructor sets every field except alertArry. Unlike
 * Main5Model, vipservice here is a plain string, not an object, so the two models cannot share
 * code that reads it.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.MainVersionModel;

import java.util.List;

public class Main4Model {
    public String uptime;
    public String num;
    public String advert;
    public String activetime;
    public String vipservice;
    public String isfree;
    public String isDoctor;
    public String alert;
    public String alertcontent;
    public String alerttitle;
    public String bedtime;
    public String bedremindertime;
    public String bedremindercontent;
    public String isalarm;
    public String popup;
    public String customrongkey;
    public String evastatus;
    public String evaids;
    public MainVersionModel version;
    public MainBubbleModel bubble;
    public List<String> reminding;
    public List<ActivityListModel> active;
    public List<ActivityListModel> banner;
    public List<Alert> alertArry;
    public List<LiveRoomDataModel> zhibo;

    /**
     * Same six fields as IndexModel.NoticeBean and Main5Model.Alert, but a distinct type, so
     * values must be copied field by field between them.
     */
    public static class Alert {
        public String type;
        public String ids;
        public String titile;
        public String content;
        public String pic;
        public String tip;
    }

    public Main4Model() {
    }

    /**
     * Takes twenty-four arguments in an order unrelated to the field declarations, starting with
     * evastatus and ending with alerttitle. Most are strings, and active and banner share the type
     * List<ActivityListModel>, so swapped arguments compile without error. alertArry is not a
     * parameter and stays null until it is set directly.
     */
    public Main4Model(String evastatus, String evaids, String alert, String alertcontent, String bedtime, String uptime, String bedremindertime, String bedremindercontent, String isalarm, String num, String popup, MainVersionModel version,
                      List<ActivityListModel> active, String activetime, String customrongkey, String isfree, List<String> reminding, List<ActivityListModel> banner, String advert, MainBubbleModel bubble, String vipservice,
                      String isDoctor, List<LiveRoomDataModel> zhibo, String alerttitle) {
        this.evastatus = evastatus;
        this.evaids = evaids;
        this.alert = alert;
        this.alertcontent = alertcontent;
        this.bedtime = bedtime;
        this.uptime = uptime;
        this.bedremindertime = bedremindertime;
        this.bedremindercontent = bedremindercontent;
        this.isalarm = isalarm;
        this.num = num;
        this.popup = popup;
        this.version = version;
        this.active = active;
        this.activetime = activetime;
        this.customrongkey = customrongkey;
        this.isfree = isfree;
        this.reminding = reminding;
        this.banner = banner;
        this.advert = advert;
        this.bubble = bubble;
        this.vipservice = vipservice;
        this.isDoctor = isDoctor;
        this.zhibo = zhibo;
        this.alerttitle = alerttitle;
    }
}
