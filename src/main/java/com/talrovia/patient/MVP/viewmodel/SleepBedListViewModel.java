/*
 * Fetches DeviceAlarmDataModel entries for a user through deviceAlarmData. It reports them through
 * the inherited setStatus and setData, with FAILED and null data on error.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.DeviceAlarmDataModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class SleepBedListViewModel extends BaseViewModel<List<DeviceAlarmDataModel>> {
    public SleepBedListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * userId is sent as given. Each call starts a new request, and its list replaces the earlier
     * data rather than being merged with it.
     */
    public void requestData(String userId){
        HsmCallback<List<DeviceAlarmDataModel>> callback=new HsmCallback<List<DeviceAlarmDataModel>>() {
            @Override
            public void onSuccessful(Call<List<DeviceAlarmDataModel>> call, List<DeviceAlarmDataModel> list) {
                setStatus(Status.SUCCESS);
                setData(list);
            }

            @Override
            public void onFail(Call<List<DeviceAlarmDataModel>> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }

            @Override
            public void onFinish(Call<List<DeviceAlarmDataModel>> call) {
                super.onFinish(call);
            }
        };
        RetrofitSingleton.get().deviceAlarmData(userId).enqueue(callback);
    }
}
