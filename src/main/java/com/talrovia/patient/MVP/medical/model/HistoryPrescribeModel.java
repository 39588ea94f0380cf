/*
 * Plain holder for one past prescription entry, as loaded in a list by MedicalHistoryViewModel;
 * every field is a public string.
 */
package com.talrovia.patient.MVP.medical.model;

/**
 * Description：历史处方的状态
 */
public class HistoryPrescribeModel {
    //就诊id
    public String revisitid;
    //时间
    public String time;
    //医生姓名
    public String doctor;
    //状态
    public String status;

    /**
     * Leaves every field null until something assigns them.
     */
    public HistoryPrescribeModel() {
    }

    public HistoryPrescribeModel(String revisitid, String time, String doctor, String status) {
        this.revisitid = revisitid;
        this.time = time;
        this.doctor = doctor;
        this.status = status;
    }
}
