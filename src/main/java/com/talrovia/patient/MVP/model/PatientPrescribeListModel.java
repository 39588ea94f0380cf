/*
 * Plain holder for one prescription list row, with every value kept as a String.
 */
package com.talrovia.patient.MVP.model;

public class PatientPrescribeListModel {
    public String revisitid;//处方ID
    public String time;//复诊时间
    public String doctor;//就诊医生
    public String total;//总计
    public String doctorpic;
    /**
     * These status numbers are separate from the stage codes in MedicalRevisitDoctorModel. For
     * example, 2 means paid here but awaiting payment there, so the two must not be mixed up.
     */
    public String status;//处方状态 0未回复 1待支付 2已支付 3待发货 4待收货 5待评价 6已评价
    public String postitle;
    public String hospital;

    public PatientPrescribeListModel(String revisitid, String time, String doctor, String total, String doctorpic, String status, String postitle, String hospital) {
        this.revisitid = revisitid;
        this.time = time;
        this.doctor = doctor;
        this.total = total;
        this.doctorpic = doctorpic;
        this.status = status;
        this.postitle = postitle;
        this.hospital = hospital;
    }

    public PatientPrescribeListModel() {
    }
}
