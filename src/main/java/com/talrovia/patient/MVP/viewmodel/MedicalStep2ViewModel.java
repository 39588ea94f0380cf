/*
 * Requests the step-two model for a given id via waitDoctorRing and turns the asynchronous result
 * into a status and data update on the ViewModel. The callback is built first and then handed to
 * enqueue, so getHttpData returns before any result arrives.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MedicalStep2Model;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MedicalStep2ViewModel extends BaseViewModel<MedicalStep2Model> {
    public MedicalStep2ViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHttpData(String id){
        HsmCallback<MedicalStep2Model> callback=new HsmCallback<MedicalStep2Model>() {
            @Override
            public void onSuccessful(Call<MedicalStep2Model> call, MedicalStep2Model response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MedicalStep2Model> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                // On failure the payload is cleared to null after FAILED is set, replacing any
                // model from an earlier call.
                setData(null);
            }
        };
        RetrofitSingleton.get().waitDoctorRing(id).enqueue(callback);
    }
}
