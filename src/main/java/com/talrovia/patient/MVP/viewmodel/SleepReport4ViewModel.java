/*
 * Requests diary graph data from the server with no parameters and exposes the result through
 * BaseViewModel: SUCCESS with the response, or FAILED with null data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import com.talrovia.patient.MVP.model.SleepReport4Model;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class SleepReport4ViewModel extends BaseViewModel<SleepReport4Model>{
    public SleepReport4ViewModel(Application application) {
        super(application);
    }

    /**
     * No LOADING status is set before the request, so observers see a status only once the call
     * finishes.
     */
    public void getHttpData(){
        HsmCallback<SleepReport4Model> callback = new HsmCallback<SleepReport4Model>() {
            @Override
            public void onSuccessful(Call<SleepReport4Model> call, SleepReport4Model response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }
            @Override
            public void onFail(Call<SleepReport4Model> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().diaryGraph().enqueue(callback);

    }
}
