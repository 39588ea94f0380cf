/*
 * Holds the later main-screen payload. It adds revisit fields, a MenuModel of string lists and a
 * VipService object in place of Main4Model's vipservice string. It declares no constructor, so
 * instances start with every field null and are filled by direct assignment.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.MainVersionModel;

import java.util.List;

public class Main5Model {
    public String uptime;
    public String num;
    public String advert;
    public String activetime;
    public String isfree;
    public String isDoctor;
    public String alert;
    public String alertcontent;
    public String alerttitle;
    public String bedtime;
    public String bedremindertime;
    public String bedremindercontent;
    public String isalarm;
    public String revisitremark;
    public String revisitid;
    public String popup;
    public String customrongkey;
    public String evastatus;
    public String evaids;
    public MainVersionModel version;
    public MainBubbleModel bubble;
    public MenuModel menus;
    public List<String> reminding;
    public List<ActivityListModel> active;
    public List<ActivityListModel> banner;
    public List<Alert> alertArry;
    public List<LiveRoomDataModel> zhibo;
    public VipService vipservice;

    /**
     * Turns the vipservice entry into a title-and-url pair.
     */
    public static class VipService {
        public String title;
        public String url;
    }

    /**
     * Same fields as Main4Model.Alert, but a separate class; neither type can be assigned to the
     * other.
     */
    public static class Alert {
        public String type;
        public String ids;
        public String titile;
        public String content;
        public String pic;
        public String tip;
    }

    /**
     * Eight independent string lists, one per menu group; any of them may be null when unset.
     */
    public static class MenuModel {
        public List<String> task;
        public List<String> quick;
        public List<String> clinic;
        public List<String> channel;
        public List<String> inquiry;
        public List<String> revisit;
        public List<String> advice;
        public List<String> vip;
    }
}
