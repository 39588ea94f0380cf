/*
 * Holds a list of DoctorInfoModel entries together with a maxid string.
 */
package com.talrovia.patient.model;

import java.util.List;

/**
 * 问医生-医生们
 */
public class DoctorAskDoctorsModel {
//    {"doctors": {
//        "maxid": "2",// 最大索引id，与前端对比
//                "result": "就诊内容列表"
//    }},
    public String maxid;
    public List<DoctorInfoModel> result;


    public DoctorAskDoctorsModel() {
    }

    /**
     * Takes the list first and maxid second, the reverse of the field declaration order.
     */
    public DoctorAskDoctorsModel(List<DoctorInfoModel> result, String maxid) {
        this.result = result;
        this.maxid = maxid;
    }
}
