/*
 * Fetches the live-stream list for a live and video screen and reports it through BaseViewModel's
 * status and data, as SUCCESS with the model or as FAILED with null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.LiveZhiboListModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class LiveAndVideoViewModel extends BaseViewModel<LiveZhiboListModel> {

    public LiveAndVideoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call issues a new request with no cancellation, so repeated calls are answered in
     * whatever order the server replies.
     */
    public void setHttpValue() {

        HsmCallback<LiveZhiboListModel> liveZhiboListModelHsmCallback = new HsmCallback<LiveZhiboListModel>() {
            @Override
            public void onSuccessful(Call<LiveZhiboListModel> call, LiveZhiboListModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<LiveZhiboListModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);

            }
        };
        RetrofitSingleton.get().getZhiboData().enqueue(liveZhiboListModelHsmCallback);
    }
}
