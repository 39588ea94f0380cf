/*
 * Fetches task data from the server in one parameterless call and reports it through
 * BaseViewModel, with SUCCESS and the response or FAILED and null data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import com.talrovia.patient.MVP.model.TaskModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class TaskViewModel extends BaseViewModel<TaskModel> {
    public TaskViewModel(Application application) {
        super(application);
    }

    public void setHttpValue(){
        // No LOADING status is set beforehand, so the status changes only once the request
        // completes.
        RetrofitSingleton.get().getTaskData().enqueue(new HsmCallback<TaskModel>() {
            @Override
            public void onSuccessful(Call<TaskModel> call, TaskModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }
            @Override
            public void onFail(Call<TaskModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
