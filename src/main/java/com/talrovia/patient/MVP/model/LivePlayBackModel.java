/*
 * Describes one replay entry, the element type of LiveChatRoomModel.lists.
 */
package com.talrovia.patient.MVP.model;

public class LivePlayBackModel {
    public String title; //标题
    public String content; //介绍
    public String cover; //封面图
    public String name; //名字
    public String zbtime; //日期
    public String backurl; //回看地址
    public String status; //状态
    public String musicurl;

    public LivePlayBackModel() {
    }

    /**
     * Arguments follow declaration order, from title through musicurl.
     */
    public LivePlayBackModel(String title, String content, String cover, String name, String zbtime, String backurl, String status, String musicurl) {
        this.title = title;
        this.content = content;
        this.cover = cover;
        this.name = name;
        this.zbtime = zbtime;
        this.backurl = backurl;
        this.status = status;
        this.musicurl = musicurl;
    }
}
