/*
 * Holds a reward summary as eight strings plus lists, a list of TaskRewardListModel rows.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * 签到积分奖励model
 */
public class TaskRewardModel {
    /**
     * smb, wallet, num and the other summary values are all strings; nothing here converts them to
     * numbers.
     */
    public String smb;
    public String wallet;
    public String reward;
    public String rewardresult;
    public String rewardinfo;
    public String rewardstatus;
    public String tips;
    public String num;
    /**
        title标题
        type签到类型1每日签到2连续签到3知识问答
        content签到成功后显示的文案
        isclick根据签到情况，确认是否可以点击
        extra知识问答视频码流地址
        status 1完成0未完成
        word“签到”，“去完成”
        icon奖励icon
        reward奖励文案
    * */
    public List<TaskRewardListModel> lists;

    public TaskRewardModel() {
    }

    /**
     * Arguments are stored under the matching field names, and lists keeps the caller's list
     * object rather than a copy.
     */
    public TaskRewardModel(String smb, String wallet, String reward, String rewardresult, String rewardinfo, String rewardstatus, String tips, String num, String extra, List<TaskRewardListModel> lists) {
        this.smb = smb;
        this.wallet = wallet;
        this.reward = reward;
        this.rewardresult = rewardresult;
        this.rewardinfo = rewardinfo;
        this.rewardstatus = rewardstatus;
        this.tips = tips;
        this.num = num;
        this.lists = lists;
    }


}
