/*
 * Summarises a live item with ten public strings; LiveZhiboListModel.zhibo holds one of these.
 */
package com.talrovia.patient.MVP.model;

public class LiveZhiboModel {

    public String oid;
    public String title;
    public String cover;
    public String name;
    public String roomid;
    public String time;
    public String gengxin;
    public String othername;
    public String headpic;
    public String content;

    public LiveZhiboModel() {
    }

    /**
     * Arguments follow declaration order, with roomid before time, the opposite of
     * LiveRoomDataModel's constructor, although both take all strings.
     */
    public LiveZhiboModel(String oid, String title, String cover, String name, String roomid, String time, String gengxin, String othername, String headpic, String content) {
        this.oid = oid;
        this.title = title;
        this.cover = cover;
        this.name = name;
        this.roomid = roomid;
        this.time = time;
        this.gengxin = gengxin;
        this.othername = othername;
        this.headpic = headpic;
        this.content = content;
    }
}
