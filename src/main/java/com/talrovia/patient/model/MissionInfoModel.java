/*
 * Public-field holder for one mission item; the full constructor sets every string field but
 * leaves show at its default true.
 */
package com.talrovia.patient.model;

public class MissionInfoModel {
    public String title,count,type,num,pic;
    /**
     * 当前是否完成：Y完成，N未完成，M进行中
     * */
    public String status;
    public String subtitle;
    /**
     * show starts true under both constructors and changes only by direct assignment.
     */
    public boolean show = true;

    public MissionInfoModel() {
    }

    public MissionInfoModel(String title, String count, String type, String num, String pic, String status, String subtitle) {
        this.title = title;
        this.count = count;
        this.type = type;
        this.num = num;
        this.pic = pic;
        this.status = status;
        this.subtitle = subtitle;
    }
}
