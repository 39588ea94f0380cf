/*
 * Adds a clinic product id, busid, to the open flag, tip text and wallet amount inherited from
 * DoctorAskContentModel.
 */
package com.talrovia.patient.model;

/**
 * 门诊内容
 */
public class DoctorAskClinicContentModel extends DoctorAskContentModel {

//    {"isclinic": {
//        "isopen": "0",// 是否开启，1=开启，0=关闭
//                "tipconent": "0元",
//                "pocket": "",
//                "busid": "门诊商品id"
//    }},
    public String busid;

    public DoctorAskClinicContentModel() {
    }

    /**
     * Uses the same argument order as the appointment and visit variants; the first three
     * arguments go to the parent.
     */
    public DoctorAskClinicContentModel(String isopen, String tipconent, String pocket, String busid) {
        super(isopen, tipconent, pocket);
        this.busid = busid;
    }

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }
}
