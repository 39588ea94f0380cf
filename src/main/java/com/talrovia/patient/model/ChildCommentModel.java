/*
 * Holds one reply under a community comment as nine public string fields. The no-argument
 * constructor leaves every field null, and the full constructor sets them all.
 */
package com.talrovia.patient.model;

/**
 * 社区首页comment，childcomments节点
 */
public class ChildCommentModel {
    public String trendid;//主贴子id
    public String fromuserid;// 评论人的id
    public String fromuser;//评论人的昵称
    public String touser;
    public String content;//评论内容
    public String did;
    public String tcode;
    public String parentid;//评论id
    public String videoid;//观看视频id

    public ChildCommentModel() {
    }

    /**
     * The arguments are positional and all strings in field declaration order, so swapping two,
     * for example fromuserid and fromuser, still compiles and silently stores wrong data.
     */
    public ChildCommentModel(String trendid, String fromuserid, String fromuser, String touser, String content, String did, String tcode, String parentid, String videoid) {
        this.trendid = trendid;
        this.fromuserid = fromuserid;
        this.fromuser = fromuser;
        this.touser = touser;
        this.content = content;
        this.did = did;
        this.tcode = tcode;
        this.parentid = parentid;
        this.videoid = videoid;
    }
}
