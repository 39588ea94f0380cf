/*
 * The image-and-text service section. It inherits the open flag, tip text and wallet amount from
 * DoctorAskContentModel and adds its own wallet and discount amount strings.
 */
package com.talrovia.patient.model;

/**
 * 图文内容
 */
public class DoctorAskImgTextContentModel extends DoctorAskContentModel {

    //    "isimgtext": {
//        "isopen": "0",
//        "tipconent": "每次99元",
//        "pocket": "2条",
//        "imgtextpocket": "",//图文健康宝
//        "imgtextfavour": "8810" //健康宝抵现金额
//    }
    public String imgtextpocket;
    public String imgtextfavour;

    public DoctorAskImgTextContentModel() {
    }

    /**
     * The first three arguments go to the parent, and imgtextpocket and imgtextfavour are set
     * afterwards. After the no-argument constructor, both stay null.
     */
    public DoctorAskImgTextContentModel(String isopen, String tipconent, String pocket, String imgtextpocket, String imgtextfavour) {
        super(isopen, tipconent, pocket);
        this.imgtextpocket = imgtextpocket;
        this.imgtextfavour = imgtextfavour;
    }

    public String getImgtextpocket() {
        return imgtextpocket;
    }

    public void setImgtextpocket(String imgtextpocket) {
        this.imgtextpocket = imgtextpocket;
    }

    public String getImgtextfavour() {
        return imgtextfavour;
    }

    public void setImgtextfavour(String imgtextfavour) {
        this.imgtextfavour = imgtextfavour;
    }
}
