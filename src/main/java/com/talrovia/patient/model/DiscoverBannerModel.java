/*
 * Holds one banner for the discover page: its image or video link, id, type, title and a nested
 * DiscoverShareDataModel used for sharing. All fields are public, and the no-argument constructor
 * leaves them null.
 */
package com.talrovia.patient.model;

import com.talrovia.patient.MVP.model.DiscoverShareDataModel;

/**
 * 发现-首页导航栏
 */

public class DiscoverBannerModel {

//    "thumb":"作为当前banner的配图，**********支持自拍视频链接",
//    "bannerid":"当前banner的id",
//    "bannertype":"banner类型，pic 图片",
//    "title":"当前banner的标题",
//    "sharedata":"",


    public String thumb;
    public String bannerid;
    public String bannertype;
    public String title;
    public DiscoverShareDataModel sharedata;

    public DiscoverBannerModel() {
    }

    /**
     * Stores the sharedata reference exactly as passed.
     */
    public DiscoverBannerModel(String thumb, String bannerid, String bannertype, String title, DiscoverShareDataModel sharedata) {
        this.thumb = thumb;
        this.bannerid = bannerid;
        this.bannertype = bannertype;
        this.title = title;
        this.sharedata = sharedata;
    }
}
