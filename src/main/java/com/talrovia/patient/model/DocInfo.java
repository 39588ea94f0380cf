/*
 * Carries a doctor's profile: picture, name, hospital, intro, title, and a list of DoctorDate
 * entries that show which parts of the day the doctor sees patients. It also holds service-pack,
 * member-number, purchase and order-number strings. All of these are private behind getters and
 * setters.
 */
package com.talrovia.patient.model;

import java.util.List;

public class DocInfo {

    private String pic;
    private String name;
    private String hospital;
    private String per_intro;
    /**
     * Each DoctorDate reports morning, afternoon and evening availability. The getter returns the
     * same list reference that the setter stored, so changes made through getSection alter this
     * object.
     */
    private List<DoctorDate> section;
    //    "postitle": "职称",
    private String postitle;
    //    "isservicepack" : "0" 1 说明订购了服务包
    private String isservicepack;
    //    "member_number" : "256" //用户单位 896
    private String member_number;

    private String isbuy;
    private String out_trade_no;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getPer_intro() {
        return per_intro;
    }

    public void setPer_intro(String per_intro) {
        this.per_intro = per_intro;
    }

    public List<DoctorDate> getSection() {
        return section;
    }

    public void setSection(List<DoctorDate> section) {
        this.section = section;
    }

    public String getPostitle() {
        return postitle;
    }

    public void setPostitle(String postitle) {
        this.postitle = postitle;
    }

    public String getIsservicepack() {
        return isservicepack;
    }

    public void setIsservicepack(String isservicepack) {
        this.isservicepack = isservicepack;
    }

    public String getMember_number() {
        return member_number;
    }

    public void setMember_number(String member_number) {
        this.member_number = member_number;
    }

    @Override
    public String toString() {
        // Prints only pic, name, hospital, per_intro and section; postitle, isservicepack,
        // member_number, isbuy and out_trade_no are left out of any log built from this string.
        // For standard lists, section prints each DoctorDate through its own toString.
        return "DocInfo{" +
                "pic='" + pic + '\'' +
                ", name='" + name + '\'' +
                ", hospital='" + hospital + '\'' +
                ", per_intro='" + per_intro + '\'' +
                ", section=" + section +
                '}';
    }

    public String getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
