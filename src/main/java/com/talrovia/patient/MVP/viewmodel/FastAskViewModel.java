/*
 * Starts a quick-ask request with fixed arguments and publishes the raw response string as data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class FastAskViewModel extends BaseViewModel<String> {

    public FastAskViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Status is never set here, so observers see success as a non-null string and failure as null.
     * The arguments "0" and "tel" are the same for every call.
     */
    public void getHttpData(){
        HsmCallback<String>callback =new HsmCallback<String>(){
            @Override
            public void onSuccessful(Call<String> call, String body) {
                setData(body);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                setData(null);
            }
        };
        RetrofitSingleton.get().initNowCallAsk("0","tel").enqueue(callback);
    }
}
