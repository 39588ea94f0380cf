/*
 * The return-visit service section. It inherits the open flag, tip text and wallet amount from
 * DoctorAskContentModel and adds the product id, busid.
 */
package com.talrovia.patient.model;

/**
 * 复诊内容
 */
public class DoctorAskVisitContentModel extends DoctorAskContentModel {
//    "isvisit": {
//        "isopen": "1",// 是否开启，1=开启，0=关闭
//                "tipconent": "1元",
//                "pocket": "123",
//                "busid": "复诊商品id"
//    }

    public String busid;

    public DoctorAskVisitContentModel() {
    }

    /**
     * Uses the same parameter order as the appointment and clinic variants.
     */
    public DoctorAskVisitContentModel(String isopen, String tipconent, String pocket, String busid) {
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
