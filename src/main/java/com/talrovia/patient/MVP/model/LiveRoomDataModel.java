/*
 * Summarises a live room for listing and is the element type of zhibo in Main4Model and
 * Main5Model.
 */
package com.talrovia.patient.MVP.model;

public class LiveRoomDataModel {

    public String oid;
    public String title;
    public String cover;
    public String name;
    public String time;
    public String roomid;
    public String gengxin;
    public String othername;
    public String headpic;

    public LiveRoomDataModel() {
    }

    /**
     * Arguments follow declaration order, with time before roomid.
     */
    public LiveRoomDataModel(String oid, String title, String cover, String name, String time, String roomid, String gengxin, String othername, String headpic) {
        this.oid = oid;
        this.title = title;
        this.cover = cover;
        this.name = name;
        this.time = time;
        this.roomid = roomid;
        this.gengxin = gengxin;
        this.othername = othername;
        this.headpic = headpic;
    }
}
