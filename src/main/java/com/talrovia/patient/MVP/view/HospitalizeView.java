/*
 * Lifecycle-aware callbacks for a doctor index screen: loading, success with DoctorIndexModel,
 * errors, further pages of doctors, evaluation and call alerts carrying info and source strings,
 * starting a call or evaluation for a doctor id, updating the DoctorAskMyDoctorModel entry, toasts
 * and request end.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.DoctorAskMyDoctorModel;
import com.talrovia.patient.model.DoctorIndexModel;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public interface HospitalizeView extends LifecycleOwner {
    abstract void showLoading();
    abstract void showGetDataSuccess(DoctorIndexModel model);
    abstract void showError();
    abstract void showEvaluateAlert(String info, String source);
    abstract void showCallAlert(String phone,String info,String source,String doctorId);
    abstract void goToEvaluate(String doctorId);
    abstract void showNextPagerSuccess(List<DoctorInfoModel> data);
    abstract void initCallStep(String phone,String info);
    abstract void updateMyDoctor(DoctorAskMyDoctorModel model, boolean isCall, String doctorId, String name);
    abstract void showToastMsg(String msg);
    abstract void onRequestFinish();
}
