/*
 * Fetches the revisit step as a plain string and exposes it through the base class's data and
 * status; a failed request leaves data null with FAILED.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

/**
 * Description：复诊流程图的ViewModel
 */
public class MedicalProcessViewModel extends BaseViewModel<String> {
    public MedicalProcessViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts a new request; if two overlap, whichever reply arrives last sets the data.
     */
    public void getReviewStep(){
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getRevisitStep().enqueue(callback);
    }
}
