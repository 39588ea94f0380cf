/*
 * Fetches the doctor's prescription order list and publishes it as a List through the inherited
 * status and data. A failed request gives null data and FAILED status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.DoctorPrescribeListModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class DoctorPrescribeListViewModel extends BaseViewModel<List<DoctorPrescribeListModel>> {

    public DoctorPrescribeListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes no arguments. No empty-list check is made, so an empty response still arrives with
     * SUCCESS status.
     */
    public void getListPrescribe() {
        HsmCallback<List<DoctorPrescribeListModel>> callback = new HsmCallback<List<DoctorPrescribeListModel>>() {
            @Override
            public void onSuccessful(Call<List<DoctorPrescribeListModel>> call, List<DoctorPrescribeListModel> body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<List<DoctorPrescribeListModel>> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().doctorPrescribeOrderList().enqueue(callback);
    }
}
