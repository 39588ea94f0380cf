package com.talrovia.patient.MVP.model;

/**
 * Current revisit stage and id. stage is a code string, so compare it as text.
 */
public class MedicalStepModel {
    public String stage;//0待开通复诊 1医生未回复 2待缴费 3处方已审核（待发货） 4已发货 5待评价 6已评价
    public String revisitid;//复诊ID
    public String remark;//复诊原因

    public MedicalStepModel(String stage, String revisitid, String remark) {
        this.stage = stage;
        this.revisitid = revisitid;
        this.remark = remark;
    }

    public MedicalStepModel() {
    }
}
