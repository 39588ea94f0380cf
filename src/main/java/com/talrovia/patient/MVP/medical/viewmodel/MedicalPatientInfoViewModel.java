/*
 * Drives the first revisit step: getPatientInfo loads the patient's info into data,
 * sendPatientInfo saves the edited personal fields and posts the reply to patientInfoReturnData,
 * and changeMainDoctorId swaps the doctor id inside the loaded info. The doctor id sent with the
 * save is read from that loaded info. So getPatientInfo must have succeeded, and any doctor change
 * been made, before sendPatientInfo for the id to be included.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

/**
 * Description：复诊页面流程1，患者复诊部分，个人基础信息的LiveData
 */
public class MedicalPatientInfoViewModel extends BaseViewModel<RevisitPatientInfo>{

    /**
     * Holds the save reply, or null when the save failed.
     */
    public MutableLiveData<SaveInfoResponseModel> patientInfoReturnData;

    public MedicalPatientInfoViewModel(Application application) {
        super(application);
        this.patientInfoReturnData = new MutableLiveData<>();
    }

    public void getPatientInfo(){
        // LOADING is set before the request, and a callback later replaces it with SUCCESS or
        // FAILED.
        setStatus(Status.LOADING);
        HsmCallback<RevisitPatientInfo> callback = new HsmCallback<RevisitPatientInfo>() {
            @Override
            public void onSuccessful(Call<RevisitPatientInfo> call, RevisitPatientInfo response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<RevisitPatientInfo> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getRevisitPatientInfo().enqueue(callback);
    }

    public void sendPatientInfo(RevisitPatientInfo.sendInfo sendInfo){
        HsmCallback<SaveInfoResponseModel> callback = new HsmCallback<SaveInfoResponseModel>() {
            @Override
            public void onSuccessful(Call<SaveInfoResponseModel> call, SaveInfoResponseModel response) {
                patientInfoReturnData.setValue(response);
            }

            @Override
            public void onFail(Call<SaveInfoResponseModel> call, Throwable t) {
                super.onFail(call, t);
                patientInfoReturnData.setValue(null);
            }
        };
        // Falls back to an empty id when no info is loaded or it has no doctor id; for example,
        // called before getPatientInfo returns, the request goes out with an empty doctor id.
        String doctorId = "";
        if (getData().getValue() != null && !TextUtils.isEmpty(getData().getValue().doctorid)){
            doctorId = getData().getValue().doctorid;
        }
        // The personal fields go as one JSON string that fastjson builds from the sendInfo object.
        RetrofitSingleton.get().savePatientInfo(doctorId, JSONObject.toJSONString(sendInfo)).enqueue(callback);
    }

    public void changeMainDoctorId(String doctorId){
        // Needs loaded info, since a null data value throws NullPointerException here; the object
        // is changed in place without setValue, so observers of data are not notified.
        getData().getValue().doctorid = doctorId;
    }
}
