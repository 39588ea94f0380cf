/*
 * Carries one live room's details as public strings: identifiers, status and follow flag, title
 * and cover, several playback URLs, timing, and speak and online values. It also holds the host's
 * LiveMemberInfo and a list of LivePlayBackModel replay entries. The class has no logic. The empty
 * constructor leaves every field null, and the full constructor copies each argument into the
 * field of the same name.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class LiveChatRoomModel {

    public String obsid;
    public String isfollow;
    public String status;
    public String roomid;
    public String title;
    public String cover;
    public String content;
    public String playurl;
    public String lsdurl;
    public String lhdurl;
    public String ludurl;
    public String musicurl;
    public String zbtime;
    public String speak;
    public String online;
    public LiveMemberInfo memberinfo;
    public List<LivePlayBackModel> lists;    //直播回看列表

    public LiveChatRoomModel() {
    }

    /**
     * Arguments follow declaration order. memberinfo and lists are stored by reference, so later
     * changes to the passed objects show through this model.
     */
    public LiveChatRoomModel(String obsid, String isfollow, String status, String roomid, String title, String cover, String content,
                             String playurl, String lsdurl, String lhdurl, String ludurl, String musicurl, String zbtime, String speak,
                             String online, LiveMemberInfo memberinfo, List<LivePlayBackModel> lists) {
        this.obsid = obsid;
        this.isfollow = isfollow;
        this.status = status;
        this.roomid = roomid;
        this.title = title;
        this.cover = cover;
        this.content = content;
        this.playurl = playurl;
        this.lsdurl = lsdurl;
        this.lhdurl = lhdurl;
        this.ludurl = ludurl;
        this.musicurl = musicurl;
        this.zbtime = zbtime;
        this.speak = speak;
        this.online = online;
        this.memberinfo = memberinfo;
        this.lists = lists;
    }
}
