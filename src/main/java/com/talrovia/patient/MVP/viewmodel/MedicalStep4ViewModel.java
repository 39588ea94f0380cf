/*
 * Loads a list of step-four entries for an id through sendPrescribeDetail and publishes the list
 * as this ViewModel's data. Success passes the deserialized list through unchanged. Failure sets
 * FAILED and null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MedicalStep4Model;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MedicalStep4ViewModel extends BaseViewModel<List<MedicalStep4Model>> {
    public MedicalStep4ViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHttpData(String id){
        HsmCallback<List<MedicalStep4Model>> callback=new HsmCallback<List<MedicalStep4Model>>() {
            @Override
            public void onSuccessful(Call<List<MedicalStep4Model>> call, List<MedicalStep4Model> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<List<MedicalStep4Model>> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // Nothing cancels a previous call, so calling getHttpData twice leaves two requests in
        // flight, each reporting through the same status and data when it completes.
        RetrofitSingleton.get().sendPrescribeDetail(id).enqueue(callback);
    }
}
