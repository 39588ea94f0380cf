/*
 * Holds doctor search results as two DoctorInfoModel lists, hot and lists, beside a status string;
 * nothing here links or deduplicates the two lists.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public class DoctorSearchModel {

    public String status;
    public List<DoctorInfoModel> hot;
    public List<DoctorInfoModel> lists;
    public DoctorSearchModel(){

    }

    public DoctorSearchModel(String status,List<DoctorInfoModel> hot, List<DoctorInfoModel> lists){
        this.status = status;
        this.hot = hot;
        this.lists = lists;
    }
}
