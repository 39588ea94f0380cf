/*
 * Base for the per-service sections of a doctor entry. It holds whether the service is open, a tip
 * text and a wallet amount, all as strings. The appointment, clinic, visit and image-text classes
 * extend it.
 */
package com.talrovia.patient.model;

/**
 * 问医生子节点数据内容
 */
public class DoctorAskContentModel {
//    "isappoint": {
//        "isopen": "0",//
//                "tipconent": "0元",//
//                "pocket": "",
//                "busid": "预约商品id",//
//    }
    public String isopen;
    public String tipconent;
    public String pocket;

    public DoctorAskContentModel() {
    }

    public DoctorAskContentModel(String isopen, String tipconent, String pocket) {
        this.isopen = isopen;
        this.tipconent = tipconent;
        this.pocket = pocket;
    }

    /**
     * isopen is a string, and the samples give "1" for open and "0" for closed, so checks must
     * compare text rather than numbers.
     */
    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getTipconent() {
        return tipconent;
    }

    public void setTipconent(String tipconent) {
        this.tipconent = tipconent;
    }

    public String getPocket() {
        return pocket;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }

}
