/*
 * Public-field data for a video course listing: course-level display flags, prices, VIP text and a
 * list of ListsBean entries. Each ListsBean extends the player library's VideoClassModel, so an
 * entry can go to the player while also carrying lock, purchase, viewed and play-URL fields.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * 视频课list model
 */

public class VideoMainModel {
    public String title;
    public String isshow;//是否在前端显示
    public String ispro;  //是否显示提示
    public String proprice;  //定价
    public String istrain;  //是否显示提示
    public String trainprice; //定价
    public String viptip; //视频页面的vip提示
    public String cover;
    public String nowclass;
    public String total;
    public String isvip;
    public List<ListsBean> lists;

    public static class ListsBean extends fm.jiecao.jcvideoplayer_lib.VideoClassModel {
        public boolean isCheck;
        public String playtype;
        public String tips;
        public String chapel;
        public String vname;
        public String locked;
        public String isview;//是否看完
        public String open;//视频是否开启
        public String buystatus;//是否能买
        public int did;
        public String type;
        public int status;
        public String playtime;
        public String major_type;
        public String playurl;//播放地址
    }
}
