/*
 * Fetches the first step's medical revisit data with a parameterless request on the shared
 * Retrofit service and publishes the outcome through BaseViewModel's status and data. setHttpValue
 * enqueues the call and returns at once. The inline callback later sets SUCCESS with the parsed
 * model, or FAILED with null data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MedicalRevisitStep1Model;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MedicalStep1ViewModel extends BaseViewModel<MedicalRevisitStep1Model>{
    public MedicalStep1ViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHttpValue(){
        RetrofitSingleton.get().getStep1Data().enqueue(new HsmCallback<MedicalRevisitStep1Model>() {
            @Override
            public void onSuccessful(Call<MedicalRevisitStep1Model> call, MedicalRevisitStep1Model response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MedicalRevisitStep1Model> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                // Null replaces any earlier model, so observers must treat a null payload as the
                // failure case.
                setData(null);
            }
        });
    }
}
