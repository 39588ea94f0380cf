/*
 * Serves a hospitalization screen. One request loads a ward's index model into BaseViewModel's
 * status and data, and three independent requests each report into their own public LiveData.
 * sendScanData and initNowCallAsk publish the server's string reply, or null on failure. userAgain
 * publishes the fixed markers "success" or "fail" instead of the reply. None of the calls depends
 * on another, so they can be issued in any order.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.DoctorIndexModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class HospitalizeViewModel extends BaseViewModel<DoctorIndexModel> {
    /**
     * Carries the raw reply of sendScanData, or null when the request failed.
     */
    public MutableLiveData<String> sendScanLiveData = new MutableLiveData<>();
    public MutableLiveData<String> initNowCallAskLiveData = new MutableLiveData<>();
    /**
     * Only ever set to "success" or "fail"; the body of the userAgain reply is discarded.
     */
    public MutableLiveData<String> userAgainLiveData = new MutableLiveData<>();

    public HospitalizeViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * On failure, status is set to FAILED and any earlier ward model is replaced by null.
     */
    public void setHttpDataValue(String ward_id) {
        HsmCallback<DoctorIndexModel> callback = new HsmCallback<DoctorIndexModel>() {
            @Override
            public void onSuccessful(Call<DoctorIndexModel> call, DoctorIndexModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            public void onFail(Call<DoctorIndexModel> call, Throwable throwable) {
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().hospitalizeIndexNew(ward_id).enqueue(callback);
    }


    public void sendScanData(String openid) {
        RetrofitSingleton.get().sendScan(openid).enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                sendScanLiveData.setValue(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
                sendScanLiveData.setValue(null);
            }
        });

    }


    /**
     * On failure null is posted, so observers read null as the failure signal.
     */
    public void initNowCallAsk(String receiptid, String member_id) {
        RetrofitSingleton.get().initNowCallAsk(receiptid, member_id).enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                initNowCallAskLiveData.setValue(response);
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
                initNowCallAskLiveData.setValue(null);
            }
        });
    }


    public void userAgain() {
        RetrofitSingleton.get().userAgain().enqueue(new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String response) {
                userAgainLiveData.setValue("success");
            }

            @Override
            public void onFail(Call<String> call, Throwable throwable) {
                super.onFail(call, throwable);
                userAgainLiveData.setValue("fail");
            }
        });
    }

}
