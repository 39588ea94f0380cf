/*
 * Reply after saving the patient's basic info, delivered through patientInfoReturnData; as it is
 * Serializable, serializing an instance with a non-null orderdata needs PaymentData to be
 * serializable too.
 */
package com.talrovia.patient.MVP.medical.model;

import com.talrovia.patient.model.PaymentData;

import java.io.Serializable;

/**
 * Description：保存基础信息后的返回值
 */
public class SaveInfoResponseModel implements Serializable{
    public String revisitid; //就诊编号
    public String hasdoctor; //是否已指定过主诊医生
    /**
     * Payment data for the following payment step; may be null.
     */
    public PaymentData orderdata;

    public SaveInfoResponseModel(String revisitid, String hasdoctor, PaymentData orderdata) {
        this.revisitid = revisitid;
        this.hasdoctor = hasdoctor;
        this.orderdata = orderdata;
    }

    public SaveInfoResponseModel() {
    }
}
