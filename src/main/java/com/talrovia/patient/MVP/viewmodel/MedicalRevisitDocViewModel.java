/*
 * Loads the revisit-doctor model from the indexFourOne endpoint and reports it through
 * BaseViewModel, as SUCCESS with the model or as FAILED with null data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MedicalRevisitDoctorModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MedicalRevisitDocViewModel extends BaseViewModel<MedicalRevisitDoctorModel> {

    public MedicalRevisitDocViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes no parameters, so every call requests the same data, and repeated calls overwrite
     * status and data with the latest reply.
     */
    public void getBaseHttpData() {

        HsmCallback<MedicalRevisitDoctorModel> callback = new HsmCallback<MedicalRevisitDoctorModel>() {

            @Override
            public void onSuccessful(Call<MedicalRevisitDoctorModel> call, MedicalRevisitDoctorModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MedicalRevisitDoctorModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().indexFourOne().enqueue(callback);
    }
}
