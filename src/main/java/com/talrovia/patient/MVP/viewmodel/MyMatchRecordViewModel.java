/*
 * Fetches the match record model for an id with matchRecordData and publishes it through the
 * inherited status and data. The callback is passed inline to enqueue, so setHttpValue returns
 * before the result arrives. Success sets SUCCESS with the model; failure sets FAILED with null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MainMatchRecordModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MyMatchRecordViewModel extends BaseViewModel<MainMatchRecordModel> {
    public MyMatchRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHttpValue(String id){
        RetrofitSingleton.get().matchRecordData(id).enqueue(new HsmCallback<MainMatchRecordModel>() {
            @Override
            public void onSuccessful(Call<MainMatchRecordModel> call, MainMatchRecordModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<MainMatchRecordModel> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                // Null replaces any previously loaded record after a failure.
                setData(null);
            }
        });
    }
}
