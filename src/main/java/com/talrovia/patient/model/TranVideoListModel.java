/*
 * Holds one video list entry with locked and open flags, title, stagesname, total, cover,
 * nowclass, viewnum and tcode, all as strings.
 */
package com.talrovia.patient.model;

public class TranVideoListModel {
    public String locked;
    public String open;
    public String title;
    public String stagesname;
    public String total;
    public String cover;
    public String nowclass;
    public String viewnum;
    public String tcode;

    public TranVideoListModel() {
    }

    /**
     * The last two parameters come as tcode then viewnum, the reverse of field order; each is
     * assigned by name, so callers must pass tcode before viewnum.
     */
    public TranVideoListModel(String locked, String open, String title, String stagesname, String total, String cover, String nowclass, String tcode, String viewnum) {
        this.locked = locked;
        this.open = open;
        this.title = title;
        this.stagesname = stagesname;
        this.total = total;
        this.cover = cover;
        this.nowclass = nowclass;
        this.viewnum = viewnum;
        this.tcode = tcode;

    }

    @Override
    public String toString() {
        // Every field is quoted, and viewnum prints before tcode, following field order rather
        // than constructor order.
        return "TranVideoListModel{" +
                "locked='" + locked + '\'' +
                ", open='" + open + '\'' +
                ", title='" + title + '\'' +
                ", stagesname='" + stagesname + '\'' +
                ", total='" + total + '\'' +
                ", cover='" + cover + '\'' +
                ", nowclass='" + nowclass + '\'' +
                ", viewnum='" + viewnum + '\'' +
                ", tcode='" + tcode + '\'' +
                '}';
    }
}
