/*
 * Searches relax music by keyword through searchRelaxMusic and publishes the resulting list:
 * SUCCESS with the list, or FAILED with null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MusicSearchModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MusicSearchViewModel extends BaseViewModel<List<MusicSearchModel>> {
    public MusicSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The keyword is forwarded as given. Each call starts a new asynchronous request and returns
     * immediately, and nothing here cancels an earlier search still in flight.
     */
    public void getMusicData(String keyword){
        HsmCallback<List<MusicSearchModel>> callback=new HsmCallback<List<MusicSearchModel>>() {
            @Override
            public void onSuccessful(Call<List<MusicSearchModel>> call, List<MusicSearchModel> response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<List<MusicSearchModel>> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().searchRelaxMusic(keyword).enqueue(callback);
    }
}
