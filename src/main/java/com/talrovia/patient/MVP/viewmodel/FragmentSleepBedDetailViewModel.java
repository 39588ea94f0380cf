/*
 * Loads sleep statistics for one device type and piece of equipment and reports them through
 * BaseViewModel's status and data. Success sets SUCCESS and then the model; failure sets FAILED
 * and then clears the data to null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.SleepStatisticsModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class FragmentSleepBedDetailViewModel extends BaseViewModel<SleepStatisticsModel> {

    public FragmentSleepBedDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call enqueues a new request. Replies to overlapping calls write the same status and
     * data in whatever order they return.
     */
    public void getStatisticalResult(String device_type, String equipment) {
        HsmCallback<SleepStatisticsModel> callback = new HsmCallback<SleepStatisticsModel>(true, true) {
            @Override
            public void onSuccessful(Call<SleepStatisticsModel> call, SleepStatisticsModel response) {

                // Status is written before data on both paths, so the status is already current
                // when the data changes.
                FragmentSleepBedDetailViewModel.this.setStatus(Status.SUCCESS);
                FragmentSleepBedDetailViewModel.this.setData(response);

            }

            @Override
            public void onFinish(Call<SleepStatisticsModel> call) {
                // Only delegates to HsmCallback's own finish handling.
                super.onFinish(call);
            }

            @Override
            public void onFail(Call<SleepStatisticsModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                FragmentSleepBedDetailViewModel.this.setStatus(Status.FAILED);
                FragmentSleepBedDetailViewModel.this.setData(null);
            }
        };
        RetrofitSingleton.get().getSleepDeviceStatistical(device_type, equipment).enqueue(callback);
    }
}
