/*
 * Searches doctors by a key string and publishes the matching DoctorSearchModel through the
 * inherited status and data. A failed request gives null data with FAILED status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.DoctorSearchModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class DoctorSearchViewModel extends BaseViewModel<DoctorSearchModel> {

    public DoctorSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Key is forwarded unchanged to getDoctorData. Each call starts a new request, and the
     * responses set data in the order they arrive.
     */
    public void setHttpValue(String Key){
        RetrofitSingleton.get().getDoctorData(Key).enqueue(new HsmCallback<DoctorSearchModel>() {
            @Override
            public void onSuccessful(Call<DoctorSearchModel> call, DoctorSearchModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<DoctorSearchModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
