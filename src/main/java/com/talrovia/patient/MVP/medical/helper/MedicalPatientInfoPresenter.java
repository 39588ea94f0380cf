/*
 * Declares the presenter calls for the revisit patient-info screen: set up observers, fetch and
 * send the patient record, load doctors and store the chosen main doctor.
 */
package com.talrovia.patient.MVP.medical.helper;

import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;

public interface MedicalPatientInfoPresenter {
    /**
     * 页面初始化
     */
    void initView();

    /**
     * 获取复诊病例本数据
     */
    void requestPatientInfo();

    /**
     * 发送复诊病例本信息到服务器
     */
    void sendPatientInfoToServer(RevisitPatientInfo.sendInfo info);

    /**
     * 请求获取所有医生的信息
     */
    void getAllDoctorInfo();

    /**
     * 保存选择的主治医师的Id
     */
    void onChangeMainDoctor();
}
