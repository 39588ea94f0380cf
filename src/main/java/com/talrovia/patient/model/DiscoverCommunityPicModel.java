/*
 * Describes one picture in a community post: the original URL, a thumbnail URL and the thumbnail's
 * width and height. The sizes are strings, so layout code must parse them before using them.
 */
package com.talrovia.patient.model;

/**
 * 发现-健康社区，pics节点
 */
public class DiscoverCommunityPicModel {
//    "originaurl": "原图链接",
//    "thumburl": "小图链接",
//    "thumbwidth": "小图的宽度",
//    "thumbheight": "小图的高度",

    public String originaurl;
    public String thumburl;
    public String thumbwidth;
    public String thumbheight;

    public DiscoverCommunityPicModel() {
    }

    public DiscoverCommunityPicModel(String originaurl, String thumburl, String thumbwidth, String thumbheight) {
        this.originaurl = originaurl;
        this.thumburl = thumburl;
        this.thumbwidth = thumbwidth;
        this.thumbheight = thumbheight;
    }
}
