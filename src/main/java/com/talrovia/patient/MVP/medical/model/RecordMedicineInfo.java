/*
 * One current medication entry in a medical record upload, collected into
 * RecordUploadModel.medicaldata; all three values are free-form strings.
 */
package com.talrovia.patient.MVP.medical.model;

/**
 * Description：单个药品的记录
 */
public class RecordMedicineInfo {
    public String medicalname;  //药品名称
    public String medicalrate;  //用药频次
    public String medicaldose;  //用药剂量

    public RecordMedicineInfo(String medicalname, String medicalrate, String medicaldose) {
        this.medicalname = medicalname;
        this.medicalrate = medicalrate;
        this.medicaldose = medicaldose;
    }

    public RecordMedicineInfo() {
    }
}
