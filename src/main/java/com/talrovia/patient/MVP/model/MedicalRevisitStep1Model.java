/*
 * Wraps a RevisitPatientInfo with a tips string and a first-time flag held as the String "1" or
 * "0".
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;

public class MedicalRevisitStep1Model {
    public RevisitPatientInfo info;//患者信息
    public String tips;//温馨提示提示语
    public String isfirst;//是否是第一次填写 1是 0否

    public MedicalRevisitStep1Model(RevisitPatientInfo info, String tips, String isfirst) {
        this.info = info;
        this.tips = tips;
        this.isfirst = isfirst;
    }

    public MedicalRevisitStep1Model() {
    }
}
