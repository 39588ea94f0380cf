/*
 * Fetches the patient's past prescriptions and exposes them through the base class's data and
 * status. getHistoryPrescribe starts one asynchronous request; on success the list goes into data
 * with SUCCESS, on failure data becomes null with FAILED. An observer can therefore read null with
 * FAILED as a load that did not work.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import com.talrovia.patient.MVP.medical.model.HistoryPrescribeModel;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

/**
 * Description：历史处方页面的LiveData
 */
public class MedicalHistoryViewModel extends BaseViewModel<List<HistoryPrescribeModel>> {
    public MedicalHistoryViewModel(Application application) {
        super(application);
    }

    /**
     * Unlike getPatientInfo in MedicalPatientInfoViewModel, no LOADING status is set before the
     * request starts.
     */
    public void getHistoryPrescribe(){
        HsmCallback<List<HistoryPrescribeModel>> callback = new HsmCallback<List<HistoryPrescribeModel>>() {
            @Override
            public void onSuccessful(Call<List<HistoryPrescribeModel>> call, List<HistoryPrescribeModel> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<List<HistoryPrescribeModel>> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getHistoryPrescribe().enqueue(callback);
    }
}
