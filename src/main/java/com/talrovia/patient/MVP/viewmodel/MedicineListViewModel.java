/*
 * Serves a medicine picker with two separate requests. getBaseHttpData loads the MedicineData for
 * the screen and reports it through the inherited status and data. getMedicineList fetches the
 * medicines of one type id and posts them to medicineTypeListLiveData. The two share no state, so
 * the type list can be refreshed without changing the screen's status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.MedicineData;
import com.talrovia.patient.model.MedicineModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MedicineListViewModel extends BaseViewModel<MedicineData> {
    /**
     * Holds the per-type list: set to the response on success and to null on failure,
     * independently of the status field.
     */
    public MutableLiveData<List<MedicineModel>> medicineTypeListLiveData=new MutableLiveData<>();

    public MedicineListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBaseHttpData(){
        HsmCallback<MedicineData> callback=new HsmCallback<MedicineData>() {
            @Override
            public void onSuccessful(Call<MedicineData> call, MedicineData response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MedicineData> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().medicineList().enqueue(callback);
    }

    public void getMedicineList(String typeid){
        HsmCallback<List<MedicineModel>> callback=new HsmCallback<List<MedicineModel>>() {
            @Override
            public void onSuccessful(Call<List<MedicineModel>> call, List<MedicineModel> response) {
                // No status change accompanies the type list, so observers can judge success only
                // by whether the value is null.
                medicineTypeListLiveData.setValue(response);
            }

            @Override
            public void onFail(Call<List<MedicineModel>> call, Throwable error) {
                super.onFail(call, error);
                medicineTypeListLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().medicineTypeList(typeid).enqueue(callback);
    }
}
