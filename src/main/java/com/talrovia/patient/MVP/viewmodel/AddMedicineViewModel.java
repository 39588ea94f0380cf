/*
 * Backs a medicine-diary screen with three requests. Loading an entry for editing goes through the
 * inherited status and data. Stopping and saving medicines each report on their own LiveData, so
 * their results don't overwrite the loaded entry. Each failure path publishes null, so observers
 * tell outcomes apart by null versus a fixed marker string.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.MedicineAddData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class AddMedicineViewModel extends BaseViewModel<MedicineAddData> {

    /**
     * Holds "STOP_SUCCESS" after a successful stop request and null after a failed one; the
     * response body is not kept.
     */
    public MutableLiveData<String> stopMedicineLiveData = new MutableLiveData<>();
    /**
     * Holds "save_success" after a successful save and null after a failed one; the response body
     * is not kept.
     */
    public MutableLiveData<String> saveMedicineLiveData =new MutableLiveData<>();

    public AddMedicineViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * utime and backup_id are forwarded to editMedicineDiary as given. On failure status becomes
     * FAILED and data becomes null.
     */
    public void getEditMedicineData(String utime,String backup_id){
        HsmCallback callback =new HsmCallback<MedicineAddData>(){
            @Override
            public void onSuccessful(Call<MedicineAddData> call, MedicineAddData body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<MedicineAddData> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().editMedicineDiary(utime,backup_id).enqueue(callback);
    }

    /**
     * arr_ids is forwarded unchanged to medicineStop as a single string.
     */
    public void stopMedicine(String arr_ids) {
        HsmCallback callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String body) {
                stopMedicineLiveData.setValue("STOP_SUCCESS");
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                stopMedicineLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().medicineStop(arr_ids).enqueue(callback);
    }

    public void saveMedicineDiary(String meditype , String medcname ,String sub_meditype ,String disease ,String dosage ,String dosage_unit ,String effect_time ,String notes){
        HsmCallback callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String body) {
                saveMedicineLiveData.setValue("save_success");
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                saveMedicineLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().saveMedicineDiary(meditype, medcname,sub_meditype, disease, dosage, dosage_unit, effect_time, notes).enqueue(callback);
    }
}
