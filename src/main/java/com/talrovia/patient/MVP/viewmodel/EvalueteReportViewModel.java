/*
 * Loads a sleep evaluation report for a given time through sleepEva and publishes it through the
 * inherited status and data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.EvaluateReportModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class EvalueteReportViewModel extends BaseViewModel<EvaluateReportModel> {
    public EvalueteReportViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * utime is forwarded as given. On failure status becomes FAILED and data becomes null, which
     * replaces any earlier report held in the LiveData.
     */
    public void getHttpData(String utime){
        HsmCallback<EvaluateReportModel> callback =new HsmCallback<EvaluateReportModel>(){
            @Override
            public void onSuccessful(Call<EvaluateReportModel> call, EvaluateReportModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<EvaluateReportModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().sleepEva(utime).enqueue(callback);
    }
}
