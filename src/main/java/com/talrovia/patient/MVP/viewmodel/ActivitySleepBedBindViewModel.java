/*
 * Sends a sleep-bed bind request for a device and a name, and reports the outcome through the
 * inherited status and data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class ActivitySleepBedBindViewModel extends BaseViewModel<String> {

    public ActivitySleepBedBindViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both outcomes publish an empty string as data, so an observer must read getStatus, which is
     * set just before, to tell success from failure.
     */
    public void bindDevice(String deviceId, String name) {
        HsmCallback<String> callback = new HsmCallback<String>(true, true) {
            @Override
            public void onSuccessful(Call<String> call, String body) {
                setStatus(Status.SUCCESS);
                setData("");
            }

            // Only delegates to the base callback and changes no state here.
            @Override
            public void onFinish(Call<String> call) {
                super.onFinish(call);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData("");
            }
        };
        RetrofitSingleton.get().bindSleepBed(deviceId, name).enqueue(callback);
    }
}
