/*
 * Groups one featured LiveZhiboModel with four lists of VideoFragmentModel named school, obszb,
 * kepu and xuan.
 */
package com.talrovia.patient.MVP.model;

import java.util.ArrayList;

/**
 * 直播服务列表 实体
 */
public class LiveZhiboListModel {
    public LiveZhiboModel zhibo;
    public ArrayList<VideoFragmentModel> school;
    public ArrayList<VideoFragmentModel> obszb;
    public ArrayList<VideoFragmentModel> kepu;
    public ArrayList<VideoFragmentModel> xuan;

    public LiveZhiboListModel() {
    }

    /**
     * The four lists are stored by reference, not copied.
     */
    public LiveZhiboListModel(LiveZhiboModel zhibo, ArrayList<VideoFragmentModel> school, ArrayList<VideoFragmentModel> obszb, ArrayList<VideoFragmentModel> kepu, ArrayList<VideoFragmentModel> xuan) {
        this.zhibo = zhibo;
        this.school = school;
        this.obszb = obszb;
        this.kepu = kepu;
        this.xuan = xuan;
    }
}
