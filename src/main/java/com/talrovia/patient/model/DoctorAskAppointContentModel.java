/*
 * Adds the appointment's product id, busid, to the open flag, tip text and wallet amount inherited
 * from DoctorAskContentModel.
 */
package com.talrovia.patient.model;

/**
 * 预约内容
 */
public class DoctorAskAppointContentModel extends DoctorAskContentModel {


//    // 预约
//    "isappoint": {
//        "isopen": "0", // 是否开启，1=开启，0=关闭
//                "tipconent": "0元",//内容
//                "pocket": "",// 健康宝 金额  空
//                "busid": "预约商品id"
//    }
    public String busid;

    public DoctorAskAppointContentModel() {
    }

    /**
     * Passes the first three arguments to the parent constructor in the same order, then sets
     * busid.
     */
    public DoctorAskAppointContentModel(String isopen, String tipconent, String pocket, String busid) {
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
