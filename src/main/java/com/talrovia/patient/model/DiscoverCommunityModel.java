package com.talrovia.patient.model;

import java.util.List;

/**
 * 发现-健康社区，trend节点
 */
public class DiscoverCommunityModel {
//   "trend":[  // 个人动态列表
//        {
//        "pic":"************",//头像
//        "othername":"***", // 昵称
//        "time":"2分钟前",    //   发布动态的时间
//        "trendid":"1",      //  动态id
//        "content":"***",//
//        "goodnum":"10",    // 点赞数
//        "commentnum":"2",     //  评论数
//        "isgood":"0",       //  isgood  是否点过赞
//        "type":"pic",           //  pic  图文  video 视频
//        "videourl":"*********", //   视频url  type为video时  有    type为pic有    无
//        "userid":"1234",     //   用户id
//        "videoname":"孕期营养健康视频",
//        "keywordlists": ["我要怀孕","高血压"],//
//        "pics":[
//        {
//        "originaurl": "原图链接",
//        "thumburl": "小图链接",
//        "thumbwidth": "小图的宽度",
//        "thumbheight": "小图的高度",
//        }
//        ]
//    }
    public String pic;
    public String othername;
    public String time;
    public String trendid;
    public String content;
    public String goodnum;
    /**
     * Counts arrive as text such as "10"; parse them before any arithmetic.
     */
    public String commentnum;
    /**
     * A flag string; "0" in the sample means not yet liked.
     */
    public String isgood;
    public String type;
    /**
     * Present only when type is video, per the sample, so check type before reading it.
     */
    public String videourl;
    public String userid;
    public String videoname;
    public List<String> keywordlists;//关键词列表，目前只有1个关键词，例"keywordlists": "平时应该注意什么？"
    /**
     * Each entry gives the original and thumbnail links plus the thumbnail size, all as strings.
     */
    public List<DiscoverCommunityPicModel> pics;

    public DiscoverCommunityModel() {
    }

    /**
     * Fourteen arguments in field order. Twelve adjacent strings mean a swap still compiles.
     */
    public DiscoverCommunityModel(String pic, String othername, String time, String trendid, String content, String goodnum, String commentnum, String isgood, String type, String videourl, String userid, String videoname, List<String> keywordlists, List<DiscoverCommunityPicModel> pics) {
        this.pic = pic;
        this.othername = othername;
        this.time = time;
        this.trendid = trendid;
        this.content = content;
        this.goodnum = goodnum;
        this.commentnum = commentnum;
        this.isgood = isgood;
        this.type = type;
        this.videourl = videourl;
        this.userid = userid;
        this.videoname = videoname;
        this.keywordlists = keywordlists;
        this.pics = pics;
    }
}
