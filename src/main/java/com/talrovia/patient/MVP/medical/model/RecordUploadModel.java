/*
 * Groups what a medical record upload contains: three lists of picture strings, one per record
 * category, and a list of RecordMedicineInfo entries for current medication.
 */
package com.talrovia.patient.MVP.medical.model;

import java.util.List;

/**
 * Description：病历记录上传的图片provider
 */
public class RecordUploadModel {
    public List<String> clinicpic; //门诊病历
    public List<String> hospitalpic; //住院病历
    public List<String> inspectpic; //检验报告
    public List<RecordMedicineInfo> medicaldata; //当前用药

    public RecordUploadModel(List<String> clinicpic, List<String> hospitalpic, List<String> inspectpic, List<RecordMedicineInfo> medicaldata) {
        this.clinicpic = clinicpic;
        this.hospitalpic = hospitalpic;
        this.inspectpic = inspectpic;
        this.medicaldata = medicaldata;
    }

    public RecordUploadModel() {

    }

    /**
     * Each list prints through its own toString, and a null list prints as null;
     * RecordMedicineInfo has no toString override here, so its entries appear as class name and
     * hash.
     */
    @Override
    public String toString() {
        return "RecordUploadModel{" +
                "clinicpic=" + clinicpic +
                ", hospitalpic=" + hospitalpic +
                ", inspectpic=" + inspectpic +
                ", medicaldata=" + medicaldata +
                '}';
    }
}
