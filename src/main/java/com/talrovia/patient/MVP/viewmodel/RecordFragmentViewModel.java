/*
 * Requests the device diary data with no arguments and passes the DeviceDiaryModel to the
 * inherited setStatus and setData. On error it reports FAILED with null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.DeviceDiaryModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class RecordFragmentViewModel extends BaseViewModel<DeviceDiaryModel> {
    public RecordFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes no input; each call starts a new getDeviceData request, so calling it again refreshes
     * the data.
     */
    public void setHttpValue() {
        HsmCallback<DeviceDiaryModel> callback = new HsmCallback<DeviceDiaryModel>() {
            @Override
            public void onSuccessful(Call<DeviceDiaryModel> call, DeviceDiaryModel deviceDiaryModel) {
                setStatus(Status.SUCCESS);
                setData(deviceDiaryModel);
            }

            @Override
            public void onFail(Call<DeviceDiaryModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                // Passing null on failure replaces any earlier model, so observers do not keep a
                // stale result.
                setData(null);
            }
        };
        RetrofitSingleton.get().getDeviceData().enqueue(callback);
    }

}
