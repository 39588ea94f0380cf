/*
 * Holds one community post with its like state and its nested replies as ChildCommentModel
 * objects. Every field is public, and all are strings except the reply list, so counts such as
 * goodnum stay text and a caller must parse them.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * 社区
 */
public class CommentModel {
    public String trendid;//评论id
    public String did;
    public String userid;// 发帖人id
    public String headpic;
    public String othername;
    public String postitle;
    public String hospital;
    public String releasetime;
    public String content;
    public String goodnum; //赞
    public String isgood; //用户是否已点赞
    /**
     * Null after the no-argument constructor; the full constructor stores the passed list
     * reference as is, so later changes to that list show up here.
     */
    public List<ChildCommentModel> childcomments;//当前评论的子评论列表
    public String type;
    public String isbest;
    public String allow;
    public String look;
    public String price;
    public String videoid;

    public CommentModel() {
    }

    /**
     * Takes eighteen positional arguments in field declaration order, seventeen of them strings,
     * so a misplaced argument still compiles.
     */
    public CommentModel(String trendid, String did, String userid, String headpic, String othername, String postitle, String hospital, String releasetime, String content, String goodnum, String isgood, List<ChildCommentModel> childcomments, String type, String isbest, String allow, String look, String price, String videoid) {
        this.trendid = trendid;
        this.did = did;
        this.userid = userid;
        this.headpic = headpic;
        this.othername = othername;
        this.postitle = postitle;
        this.hospital = hospital;
        this.releasetime = releasetime;
        this.content = content;
        this.goodnum = goodnum;
        this.isgood = isgood;
        this.childcomments = childcomments;
        this.type = type;
        this.isbest = isbest;
        this.allow = allow;
        this.look = look;
        this.price = price;
        this.videoid = videoid;
    }
}
