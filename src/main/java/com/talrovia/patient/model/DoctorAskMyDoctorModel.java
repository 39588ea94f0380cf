/*
 * Describes the patient's current doctor: identity, photo, title, hospital, clinic status and four
 * service sections. Each section is a DoctorAskContentModel subclass with its own open flag and
 * price text. The image-text, appointment, visit and clinic sections are separate types, so a
 * caller reads each service through its own getter. Any section may be null, so the caller must
 * check each one before use.
 */
package com.talrovia.patient.model;

/**
 * 我的医生
 */
public class DoctorAskMyDoctorModel {
//    {"mydoctor": {
//        "doctorid": "22",  // 医生id
//                "doctorkey": "***",  // 用于传获取跟某个医生的聊天记录并且切换医生使用
//                "pic": "*******",  // 医生头像url
//                "name": "***",   //医生姓名
//                "postitle": "主任医师",//
//                "hospital": "***",//
//                "lineclinic": "进行中", // 进行中(蓝色) / 停诊中(蓝色) / 结束(灰色)
//                "isimgtext": "图文服务",
//                "isappoint": "",
//                "isvisit": ""
//    }
//    }
    public String doctorid;
    /**
     * doctorkey is a separate string from doctorid, and nothing here ties the two together.
     */
    public String doctorkey;
    public String name;
    public String pic;
    public String postitle;
    public String hospital;
    /**
     * Holds a status as display text; the sample lists running, stopped and ended states as words,
     * not codes.
     */
    public String lineclinic;

    /**
     * Each section field holds the whole sub-object, so changes made to it through a getter change
     * this doctor's data too.
     */
    public DoctorAskImgTextContentModel isimgtext;
    public DoctorAskAppointContentModel isappoint;
    public DoctorAskVisitContentModel isvisit;
    /**
     * isclinic is not a constructor parameter, so after either constructor it stays null until
     * setIsclinic is called.
     */
    public DoctorAskClinicContentModel isclinic;

    public DoctorAskMyDoctorModel() {
    }

    /**
     * Takes ten arguments. The three service sections among them are passed as already-built
     * objects and stored by reference.
     */
    public DoctorAskMyDoctorModel(String doctorid, String doctorkey, String name, String pic, String postitle, String hospital, String lineclinic, DoctorAskImgTextContentModel isimgtext, DoctorAskAppointContentModel isappoint, DoctorAskVisitContentModel isvisit) {
        this.doctorid = doctorid;
        this.doctorkey = doctorkey;
        this.name = name;
        this.pic = pic;
        this.postitle = postitle;
        this.hospital = hospital;
        this.lineclinic = lineclinic;
        this.isimgtext = isimgtext;
        this.isappoint = isappoint;
        this.isvisit = isvisit;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getDoctorkey() {
        return doctorkey;
    }

    public void setDoctorkey(String doctorkey) {
        this.doctorkey = doctorkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPostitle() {
        return postitle;
    }

    public void setPostitle(String postitle) {
        this.postitle = postitle;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public DoctorAskImgTextContentModel getIsimgtext() {
        return isimgtext;
    }

    public void setIsimgtext(DoctorAskImgTextContentModel isimgtext) {
        this.isimgtext = isimgtext;
    }

    public DoctorAskAppointContentModel getIsappoint() {
        return isappoint;
    }

    public void setIsappoint(DoctorAskAppointContentModel isappoint) {
        this.isappoint = isappoint;
    }

    public DoctorAskVisitContentModel getIsvisit() {
        return isvisit;
    }

    public void setIsvisit(DoctorAskVisitContentModel isvisit) {
        this.isvisit = isvisit;
    }

    public DoctorAskClinicContentModel getIsclinic() {
        return isclinic;
    }

    public void setIsclinic(DoctorAskClinicContentModel isclinic) {
        this.isclinic = isclinic;
    }
}
