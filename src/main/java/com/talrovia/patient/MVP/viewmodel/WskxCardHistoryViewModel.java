/*
 * Fetches the history list for the Wskx card test as one list of records and publishes it whole
 * through BaseViewModel's data, without paging.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import com.talrovia.patient.model.WskxHistoryModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class WskxCardHistoryViewModel extends BaseViewModel<List<WskxHistoryModel>> {

    public WskxCardHistoryViewModel(Application application) {
        super(application);
    }

    public void getList(){
        // Only a successful response sets status and data in this class: SUCCESS and the list as
        // returned.
        HsmCallback<List<WskxHistoryModel>> callback = new HsmCallback<List<WskxHistoryModel>>() {
            @Override
            public void onSuccessful(Call<List<WskxHistoryModel>> call, List<WskxHistoryModel> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }
        };
        RetrofitSingleton.get().wskxHistoryModel("").enqueue(callback);
    }
}
