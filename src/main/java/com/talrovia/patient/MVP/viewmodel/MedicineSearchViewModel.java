/*
 * Searches medicines with a caller-built xml query string, which is sent unchanged to
 * medicineSearch. The matching MedicineModel list is published as data with SUCCESS, or null with
 * FAILED.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.model.MedicineModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MedicineSearchViewModel extends BaseViewModel<List<MedicineModel>> {
    public MedicineSearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void searchMedicine(String xml){
        HsmCallback<List<MedicineModel>> callback=new HsmCallback<List<MedicineModel>>() {
            @Override
            public void onSuccessful(Call<List<MedicineModel>> call, List<MedicineModel> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<List<MedicineModel>> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // Overlapping searches are not cancelled, so each in-flight search reports through the
        // same status and data when it completes, in whatever order responses arrive.
        RetrofitSingleton.get().medicineSearch(xml).enqueue(callback);
    }
}
