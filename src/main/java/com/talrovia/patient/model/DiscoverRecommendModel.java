package com.talrovia.patient.model;

/**
 * 发现-今日推荐，recommend节点
 */
public class DiscoverRecommendModel {

//    "did":"123",                    //wiki id
//    "thumb":"***********",          //icon url
//    "title":"我是一只小小鸟",       //wiki title
//    "desc":"我的远方没有你",        //wiki介绍
//    "type":"pic",  // pic 图文 ;  video 视频
//    "typename":"预防保护",           //类型
//    "viewnum":"122",                //浏览次数
//    "sharenum":"12",                 // 分享次数

    public String did;
    public String thumb;
    public String title;
    public String desc;
    /**
     * "pic" means text with images and "video" means video, per the sample.
     */
    public String type;
    public String typename;
    /**
     * Counts are kept as strings; parse them before arithmetic.
     */
    public String viewnum;
    public String sharenum;

    public DiscoverRecommendModel() {
    }

    /**
     * Eight strings. Type comes after desc and before typename, so keep this order.
     */
    public DiscoverRecommendModel(String did, String thumb, String title, String desc,String type, String typename, String viewnum, String sharenum) {
        this.did = did;
        this.thumb = thumb;
        this.title = title;
        this.desc = desc;
        this.type = type;
        this.typename = typename;
        this.viewnum = viewnum;
        this.sharenum = sharenum;
    }
}
