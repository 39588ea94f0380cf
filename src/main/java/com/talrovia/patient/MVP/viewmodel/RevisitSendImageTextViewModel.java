/*
 * Sends one request for an order id through revisitSendImageText. It reports the returned string
 * through the inherited setStatus and setData, with FAILED and null data on error.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class RevisitSendImageTextViewModel extends BaseViewModel<String> {
    public RevisitSendImageTextViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * orderId is passed unchecked. Each call enqueues a new request, and the result arrives later
     * through the callback.
     */
    public void getHttpData(String orderId){
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call,String data) {
                setStatus(Status.SUCCESS);
                setData(data);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().revisitSendImageText(orderId).enqueue(callback);
    }
}
