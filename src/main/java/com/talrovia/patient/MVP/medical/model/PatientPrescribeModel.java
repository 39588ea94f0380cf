/*
 * Pairs the prescription header with its line items, each item a TextData holding title, content
 * and money.
 */
package com.talrovia.patient.MVP.medical.model;

import java.util.List;

/**
 * Description：当前处方信息
 */
public class PatientPrescribeModel {
    /**
     *  info:处方基础信息
     *  prescribe:数组，处方列表
     */

    public PatientPrescribeBasicInfo info;
    public List<TextData> prescribe;

    /**
     * Keeps both references as passed, without copying.
     */
    public PatientPrescribeModel(PatientPrescribeBasicInfo info, List<TextData> prescribe) {
        this.info = info;
        this.prescribe = prescribe;
    }

    public PatientPrescribeModel() {
    }
}
