/*
 * Fetches mission data for an id as a raw string and publishes it unparsed as the ViewModel's
 * data, with SUCCESS or FAILED as the status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MissionHaveViewModel extends BaseViewModel<String> {
    public MissionHaveViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestData(String id){
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                // Failure publishes an empty string rather than null, so observers must check the
                // status to tell a failure from an empty response.
                setData("");
            }
        };
        RetrofitSingleton.get().missionHaveData(id).enqueue(callback);
    }
}
