/*
 * Loads a RecordMoreModel for a diary date id and a user id. It reports the model through the
 * inherited setStatus and setData, with FAILED and null data on error.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.RecordMoreModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class RecordMoreViewModel extends BaseViewModel<RecordMoreModel> {
    public RecordMoreViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHttpValue(String diary_date_id, String user_id) {
        HsmCallback<RecordMoreModel> callback = new HsmCallback<RecordMoreModel>() {
            @Override
            public void onSuccessful(Call<RecordMoreModel> call, RecordMoreModel recordMoreModel) {
                setStatus(Status.SUCCESS);
                setData(recordMoreModel);
            }

            @Override
            public void onFail(Call<RecordMoreModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // The arguments are passed unchecked in the order diary_date_id, then user_id. Each call
        // enqueues a fresh request and returns at once.
        RetrofitSingleton.get().getRecordMoreData(diary_date_id, user_id).enqueue(callback);
    }
}
