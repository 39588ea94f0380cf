/*
 * Holds one task row as eight strings plus a list of RewardModel in reward; the nine-argument
 * constructor sets every field.
 */
package com.talrovia.patient.model;

import java.util.List;

public class TaskRewardListModel {
    public String title;
    public String type;
    public String content;
    public String isclick;
    public String extra;
    public String status;
    public String word;
    public String icon;
    public List<RewardModel> reward;

    public TaskRewardListModel() {

    }

    /**
     * All parameters except the last are strings, so the order title, type, content, isclick,
     * extra, status, word, icon must be kept; reward stores the caller's list object.
     */
    public TaskRewardListModel(String title, String type, String content, String isclick, String extra, String status, String word, String icon, List<RewardModel> reward) {
        this.title = title;
        this.type = type;
        this.content = content;
        this.isclick = isclick;
        this.extra = extra;
        this.status = status;
        this.word = word;
        this.icon = icon;
        this.reward = reward;
    }
}
