/*
 * Loads one RecordIndexModel for a diary date id, a diary type and a user id. It reports the
 * result through the inherited setStatus and setData, with FAILED and null data on error.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.RecordIndexModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class RecordChildViewModel extends BaseViewModel<RecordIndexModel> {
    public RecordChildViewModel(@NonNull Application application) {
        super(application);
    }


    public void setHttpValue(String diary_date_id, String diary_type, String user_id) {
        // Unlike the other callbacks in these view models, this one is built with the two-boolean
        // HsmCallback constructor; what the flags do is decided inside HsmCallback.
        HsmCallback<RecordIndexModel> callback = new HsmCallback<RecordIndexModel>(false, false) {
            @Override
            public void onSuccessful(Call<RecordIndexModel> call, RecordIndexModel recordIndexModel) {
                setStatus(Status.SUCCESS);
                setData(recordIndexModel);
            }

            @Override
            public void onFail(Call<RecordIndexModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // The three strings go to getRecordData unchecked and in the same order; each call starts
        // a new request.
        RetrofitSingleton.get().getRecordData(diary_date_id, diary_type, user_id).enqueue(callback);
    }
}
