/*
 * Loads a list of PatientPrescribeListModel entries with one request that takes no arguments. It
 * reports the result through the inherited setStatus and setData, as SUCCESS with the list or as
 * FAILED with null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.PatientPrescribeListModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class PatientPrescribeListViewModel extends BaseViewModel<List<PatientPrescribeListModel>> {
    public PatientPrescribeListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getListPrescribe(){
        HsmCallback<List<PatientPrescribeListModel>> callback=new HsmCallback<List<PatientPrescribeListModel>>() {
            @Override
            public void onSuccessful(Call<List<PatientPrescribeListModel>> call, List<PatientPrescribeListModel> patientPrescribeListModels) {
                setStatus(Status.SUCCESS);
                // The list is passed on as it was received, with no filtering or copying here.
                setData(patientPrescribeListModels);
            }

            @Override
            public void onFail(Call<List<PatientPrescribeListModel>> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                // Null data on failure keeps an earlier list from lingering, so observers must
                // handle null together with the FAILED status.
                setData(null);
            }
        };
        RetrofitSingleton.get().getListPrescribe().enqueue(callback);
    }
}
