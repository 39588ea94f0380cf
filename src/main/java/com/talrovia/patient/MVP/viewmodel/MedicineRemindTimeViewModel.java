/*
 * Saves medicine reminder settings for an id by flattening a key-value map into one fastjson JSON
 * string and sending it with medicineConfigSave. Success publishes the fixed marker save_success
 * instead of the server response; failure publishes null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.Map;

import retrofit2.Call;

public class MedicineRemindTimeViewModel extends BaseViewModel<String> {
    public MedicineRemindTimeViewModel(@NonNull Application application) {
        super(application);
    }

    public void saveMedicineSetting(String id, Map<String,String> map){
        // Each map entry becomes a string property, so a map with time mapped to 08:00 produces
        // the text {"time":"08:00"}. An empty map produces {}, and a null map throws before any
        // request is sent.
        JSONObject object=new JSONObject();
        for (String key : map.keySet()) {
            object.put(key,map.get(key));
        }
        String jsonString = object.toJSONString();
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                setStatus(Status.SUCCESS);
                setData("save_success");
            }

            @Override
            public void onFail(Call<String> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().medicineConfigSave(id,jsonString).enqueue(callback);
    }
}
