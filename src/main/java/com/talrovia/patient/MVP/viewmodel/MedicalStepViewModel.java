/*
 * Fetches a MedicalStepModel for an id with the initFourOne request and reports it through the
 * inherited status and data holders: SUCCESS with the model, or FAILED with null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MedicalStepModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MedicalStepViewModel extends BaseViewModel<MedicalStepModel> {
    public MedicalStepViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The id is forwarded unchanged; the request runs asynchronously and this method returns
     * before either callback fires.
     */
    public void getHttpData(String id){
        HsmCallback<MedicalStepModel> callback=new HsmCallback<MedicalStepModel>() {
            @Override
            public void onSuccessful(Call<MedicalStepModel> call, MedicalStepModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MedicalStepModel> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().initFourOne(id).enqueue(callback);
    }
}
