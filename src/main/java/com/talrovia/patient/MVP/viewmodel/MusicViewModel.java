/*
 * Loads the relax music overview model with relaxMusicNew4 and reports progress through the
 * inherited status: LOADING first, then SUCCESS with the model or FAILED with null.
 * selectMusicIndexLiveData is a separate public holder that this class does not write.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.RelaxMusic4Model;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MusicViewModel extends BaseViewModel<RelaxMusic4Model> {
    public MutableLiveData<Integer> selectMusicIndexLiveData =new MutableLiveData<>();
    public MusicViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestHttpData(){
        // LOADING is set before the request is enqueued, so observers can show progress until one
        // of the callbacks replaces it.
        setStatus(Status.LOADING);
        HsmCallback<RelaxMusic4Model> hsmCallback=new HsmCallback<RelaxMusic4Model>() {
            @Override
            public void onSuccessful(Call<RelaxMusic4Model> call, RelaxMusic4Model response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<RelaxMusic4Model> call, Throwable error) {
                super.onFail(call, error);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().relaxMusicNew4().enqueue(hsmCallback);
    }
}
