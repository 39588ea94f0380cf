/*
 * Fetches a list of MyRecordModel entries through the argument-free MyRecordInfo call. It reports
 * the list through the inherited setStatus and setData, with FAILED and null data on error.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.model.MyRecordModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class RecordInfoViewModel extends BaseViewModel<List<MyRecordModel>> {
    public RecordInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMedicalRecord(){

        // The callback writes back through this view model's setters, so the result lands on this
        // instance whenever the response arrives, however long after the call that started it.
        HsmCallback<List<MyRecordModel>> myRecordCallback=new HsmCallback<List<MyRecordModel>>() {
            @Override
            public void onSuccessful(Call<List<MyRecordModel>> call, List<MyRecordModel> myRecordModels) {
                setStatus(Status.SUCCESS);
                setData(myRecordModels);
            }

            @Override
            public void onFail(Call<List<MyRecordModel>> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // Each call enqueues a separate request and returns at once.
        RetrofitSingleton.get().MyRecordInfo().enqueue(myRecordCallback);
    }
}
