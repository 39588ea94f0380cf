/*
 * Loads the list of ChoiceDiarytypeModel entries for one user through myModeList. It reports the
 * list through the inherited setStatus and setData, with FAILED and null data on error.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.ChoiceDiarytypeModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class RecordMyModeViewModel extends BaseViewModel<List<ChoiceDiarytypeModel>> {
    public RecordMyModeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * user_id is sent as given. The result arrives asynchronously, and each call's list replaces
     * the data rather than being merged with it.
     */
    public void setHttpValue(String user_id) {

        HsmCallback<List<ChoiceDiarytypeModel>> callback = new HsmCallback<List<ChoiceDiarytypeModel>>() {
            @Override
            public void onSuccessful(Call<List<ChoiceDiarytypeModel>> call, List<ChoiceDiarytypeModel> choiceDiarytypeModels) {
                setStatus(Status.SUCCESS);
                setData(choiceDiarytypeModels);
            }

            @Override
            public void onFail(Call<List<ChoiceDiarytypeModel>> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                // Null data after a failure means observers must check for null as well as for the
                // FAILED status.
                setData(null);
            }
        };
        RetrofitSingleton.get().myModeList(user_id).enqueue(callback);
    }
}
