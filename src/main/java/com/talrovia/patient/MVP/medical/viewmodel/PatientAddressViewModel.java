/*
 * Reads and saves a patient address through the Retrofit service. getAddress publishes the loaded
 * address through the base status and data. saveAddress reports only through
 * orderModelMutableLiveData, so a screen that does both must observe both.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.medical.model.MedicalPatientAddressModel;
import com.talrovia.patient.MVP.medical.model.SaveAddressResponseModel;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class PatientAddressViewModel extends BaseViewModel<MedicalPatientAddressModel> {
    /**
     * Holds the save response, or null when the save request fails; only saveAddress sets it.
     */
    public MutableLiveData<SaveAddressResponseModel> orderModelMutableLiveData = new MutableLiveData<>();

    public PatientAddressViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Success sets SUCCESS with the address model; failure sets FAILED with null data after the
     * base onFail has run.
     */
    public void getAddress() {
        HsmCallback<MedicalPatientAddressModel> hsmCallback = new HsmCallback<MedicalPatientAddressModel>() {

            @Override
            public void onSuccessful(Call<MedicalPatientAddressModel> call, MedicalPatientAddressModel s) {
                setStatus(Status.SUCCESS);
                setData(s);
            }

            @Override
            public void onFail(Call<MedicalPatientAddressModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getAddress().enqueue(hsmCallback);
    }
    public void saveAddress(String session_id, MedicalPatientAddressModel.Addressdata addressdata) {
        HsmCallback<SaveAddressResponseModel> hsmCallback = new HsmCallback<SaveAddressResponseModel>() {

            @Override
            public void onSuccessful(Call<SaveAddressResponseModel> call, SaveAddressResponseModel s) {
                orderModelMutableLiveData.setValue(s);
            }

            @Override
            public void onFail(Call<SaveAddressResponseModel> call, Throwable t) {
                super.onFail(call, t);
                orderModelMutableLiveData.setValue(null);
            }
        };
        // The address is serialized to a JSON string and sent beside the session id; the method
        // returns before the response arrives.
        RetrofitSingleton.get().saveAddress(session_id, JSONObject.toJSONString(addressdata)).enqueue(hsmCallback);
    }
}
