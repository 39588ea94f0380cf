/*
 * Header for a video course: a title plus the open and isview string flags, set through either
 * constructor.
 */
package com.talrovia.patient.model;

/**
 * 视频信息model
 */

public class VideoInfoModel {

        public String title;
        public String open;//视频是否开启
        public String isview;//是否看完
    public VideoInfoModel() {
    }

    public VideoInfoModel(String title, String open,String isview) {
        this.title = title;
        this.open = open;
        this.isview = isview;
    }
}
