package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.model.MySettingIndexModel;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySettingViewModel extends BaseViewModel<MySettingIndexModel> {
    public MySettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHttpValue(){
        // This is a plain Retrofit Callback, so onResponse also runs for HTTP error codes. In that
        // case body() is null and FAILED is published with null data.
        RetrofitSingleton.get().getMySettingData().enqueue(new Callback<MySettingIndexModel>() {
            @Override
            public void onResponse(Call<MySettingIndexModel> call, Response<MySettingIndexModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<MySettingIndexModel> call, Throwable t) {
                // Only network errors, or exceptions while building the request or reading the
                // response, reach here.
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
