/*
 * Gathers one task summary: mostly string flags and counts, the int smb, calendar and reward
 * lists, two ArrayList fields of DiscoverMarketJpModel and a nested UserInfo.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DiscoverMarketJpModel;
import com.talrovia.patient.model.TaskRewardListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务大杂烩-数据结构
 */

public class TaskModel {
    public String isvip;//是否vip 1是 2否
    public String popdown;//是否弹出问卷 1是 2否
    /**
     * An int, so it reads 0 rather than null when unset.
     */
    public int smb;//金币数
    public String tomorrow;//明日提示
    public List<TaskCalendarModel> calendar;//日历信息
    public String reward;//0、1 0可领取奖励  1不可领取
    public String rewardinfo;//奖励天数
    public List<TaskRewardListModel> lists;
    public UserInfo userinfo;
    public String nowfinish;//本周完成任务数
    public String nextfinish;//下周完成任务数
    /**
     * Typed as ArrayList rather than List, so any value assigned here must be an ArrayList.
     */
    public ArrayList<DiscoverMarketJpModel> product;
    public ArrayList<DiscoverMarketJpModel> seckill;
    public String openviptips;
    public String isfinish;

    /**
     * Sets everything except userinfo and openviptips, which stay null until assigned.
     */
    public TaskModel(String isvip, String popdown, int smb, String tomorrow, List<TaskCalendarModel> calendar, String reward, String rewardinfo, List<TaskRewardListModel> lists, String nowfinish, String nextfinish, ArrayList<DiscoverMarketJpModel> product, ArrayList<DiscoverMarketJpModel> seckill, String isfinish) {
        this.isvip = isvip;
        this.popdown = popdown;
        this.smb = smb;
        this.tomorrow = tomorrow;
        this.calendar = calendar;
        this.reward = reward;
        this.rewardinfo = rewardinfo;
        this.lists = lists;
        this.nowfinish = nowfinish;
        this.nextfinish = nextfinish;
        this.product = product;
        this.seckill = seckill;
        this.isfinish = isfinish;
    }

    public TaskModel() {
    }

    /**
     * Static nested, so it can be created without a TaskModel; its five strings come with only the
     * default constructor.
     */
    public static class UserInfo {
        public String tips;
        public String wallet;
        public String headpic;
        public String othername;
        public String viptype;
    }
}
