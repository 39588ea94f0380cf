/*
 * Manages medicine reminder configurations. getBaseData loads the list of MedicineSettingModel
 * entries into the inherited status and data. configSettingStatus sends one entry's on or off
 * state to the server and reports only through configSettingLiveData, with config_success on
 * success and null on failure. Toggling therefore does not change the loaded list or its status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.MedicineSettingModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MedicineSettingViewModel extends BaseViewModel<List<MedicineSettingModel>> {
    /**
     * Result channel for the toggle request, kept separate from the list's status and data.
     */
    public MutableLiveData<String > configSettingLiveData =new MutableLiveData<>();
    public MedicineSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBaseData(){
        HsmCallback<List<MedicineSettingModel>> callback=new HsmCallback<List<MedicineSettingModel>>() {
            @Override
            public void onSuccessful(Call<List<MedicineSettingModel>> call, List<MedicineSettingModel> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<List<MedicineSettingModel>> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().medicineConfigList().enqueue(callback);
    }

    public void configSettingStatus(String id,boolean isSelect){
        // The flag is inverted into a numeric code: isSelect true sends "0" and false sends "1",
        // passed to the request as a string.
        int code = isSelect ? 0 : 1;
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                configSettingLiveData.setValue("config_success");
            }

            @Override
            public void onFail(Call<String> call, Throwable error) {
                super.onFail(call, error);
                configSettingLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().medicineConfigStatus(id,String.valueOf(code)).enqueue(callback);
    }
}
