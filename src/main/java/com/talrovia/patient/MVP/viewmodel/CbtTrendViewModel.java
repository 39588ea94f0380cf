/*
 * Loads CBT trend data for a time and an md5 value into the inherited status and data. It also
 * sends an add request whose raw response body goes to the separate addCbtTrend LiveData, so it
 * doesn't replace the loaded trend.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.CbtiTrend;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class CbtTrendViewModel extends BaseViewModel<CbtiTrend> {

    /**
     * Holds the response body of the last add request, or null if that request failed. A field and
     * a method share this name, which Java keeps apart.
     */
    public MutableLiveData<String> addCbtTrend =new MutableLiveData<>();

    public CbtTrendViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCbtTrend(String l_utime,String md5){
        HsmCallback<CbtiTrend> callback =new HsmCallback<CbtiTrend>(){
            @Override
            public void onSuccessful(Call<CbtiTrend> call, CbtiTrend body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<CbtiTrend> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().YiZhuGetCbtiTrend(l_utime,md5).enqueue(callback);
    }

    /**
     * w_utime and md5 go unchanged to YiZhuAddVideoTrend. The inherited status is not touched
     * here.
     */
    public void addCbtTrend(String w_utime,String md5){
        HsmCallback<String> callback =new HsmCallback<String>(){
            @Override
            public void onSuccessful(Call<String> call, String body) {
                addCbtTrend.setValue(body);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                addCbtTrend.setValue(null);
            }
        };
        RetrofitSingleton.get().YiZhuAddVideoTrend(w_utime, md5).enqueue(callback);
    }
}
