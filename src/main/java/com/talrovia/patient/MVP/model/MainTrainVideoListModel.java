/*
 * Carries a list of TranVideoListModel entries and a list of LiveRoomDataModel entries, plus flag,
 * title and description strings, all as public fields.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.TranVideoListModel;

import java.util.List;

public class MainTrainVideoListModel {

    public String isevaluate;
    public String buytype;
    public String ids;
    public String buystatus;
    public String title;
    public String subtitle;
    public String content;
    public List<LiveRoomDataModel> zhibo;
    public List<TranVideoListModel> lists;

    public MainTrainVideoListModel() {
    }

    /**
     * The parameters run in a different order from the fields, with zhibo first. Most of them are
     * Strings, so a swapped argument still compiles and silently lands in the wrong field.
     */
    public MainTrainVideoListModel(List<LiveRoomDataModel> zhibo, String isevaluate, String buytype, String ids, String buystatus, String title, String subtitle, String content, List<TranVideoListModel> lists) {
        this.zhibo = zhibo;
        this.isevaluate = isevaluate;
        this.buytype = buytype;
        this.ids = ids;
        this.buystatus = buystatus;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.lists = lists;
    }
}
