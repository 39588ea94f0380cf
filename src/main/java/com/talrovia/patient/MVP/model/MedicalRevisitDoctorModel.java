/*
 * Describes the revisit state: an access flag, nested doctor details, a stage code, an id, remarks
 * and a list of reminder lines.
 */
package com.talrovia.patient.MVP.model;

import java.util.List;

public class MedicalRevisitDoctorModel {
    public String hasdoctor;//是否有复诊权限 1有 0无
    public MedicalRevisitDoctocInfo doctorinfo;//医生信息
    public String tips;//复诊流程提示语
    public String stage;//0待开通复诊 1医生未回复 2待缴费 3处方已审核（待发货） 4已发货 5待评价 6已评价
    public String revisitid;//复诊ID
    public String remark;//复诊备注
    public List<String> reminder;//温馨提示语

    /**
     * Flags and stage codes stay Strings, so checks against the codes listed on the fields must
     * compare text such as "1", not integers.
     */
    public MedicalRevisitDoctorModel(String hasdoctor, MedicalRevisitDoctocInfo doctorinfo, String tips, String stage, String revisitid, String remark, List<String> reminder) {
        this.hasdoctor = hasdoctor;
        this.doctorinfo = doctorinfo;
        this.tips = tips;
        this.stage = stage;
        this.revisitid = revisitid;
        this.remark = remark;
        this.reminder = reminder;
    }

    public MedicalRevisitDoctorModel() {
    }
}
