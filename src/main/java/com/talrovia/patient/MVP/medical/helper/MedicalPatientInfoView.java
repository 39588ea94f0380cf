/*
 * Callbacks that the patient-info presenter invokes on the screen; because the view extends
 * LifecycleOwner, the presenter passes it as the owner of its LiveData observers, so updates only
 * reach the screen while its lifecycle is active.
 */
package com.talrovia.patient.MVP.medical.helper;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public interface MedicalPatientInfoView extends LifecycleOwner {
    /**获取复诊患者信息成功*/
    void onGetPatientInfoSuccess(RevisitPatientInfo revisitPatientInfo);

    /**获取复诊患者信息失败*/
    void onGetPatiengInfoFailed();

    /**保存消息成功*/
    void onSaveInfoSuccess(SaveInfoResponseModel model);

    /**保存消息失败*/
    void onSaveInfoFailed();

    /**正在加载*/
    void loading();

    /**获取所有医生信息成功*/
    void onGetDoctorInfoSuccess(List<DoctorInfoModel> doctorList);

    /**获取所有医生信息失败*/
    void onGetDoctorInfoFailed();
}
