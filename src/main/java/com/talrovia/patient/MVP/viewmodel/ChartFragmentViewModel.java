/*
 * Fetches sleep graph data for a given time through getEvaluateDesc and publishes it through the
 * inherited status and data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.model.SleepGraphModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class ChartFragmentViewModel extends BaseViewModel<SleepGraphModel> {
    public ChartFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * utime is forwarded as given. A failure sets FAILED and publishes null, so observers can't
     * rely on the previous graph staying in data.
     */
    public void requestData(String utime) {
        HsmCallback<SleepGraphModel> callback = new HsmCallback<SleepGraphModel>() {
            @Override
            public void onSuccessful(Call<SleepGraphModel> call, SleepGraphModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<SleepGraphModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getEvaluateDesc(utime).enqueue(callback);
    }
}
