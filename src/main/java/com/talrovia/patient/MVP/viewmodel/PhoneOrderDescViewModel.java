/*
 * Serves one order's detail. getPhoneOrderStateDate loads PhoneAppointStateData for an order id
 * into the inherited status and data. cancelOrder sends a cancel request and reports its outcome
 * in cancelOrderLiveData. Both take an orderId but run independently. A cancel does not reload the
 * detail, so a caller that needs fresh state must call getPhoneOrderStateDate again after a
 * success.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.PhoneAppointStateData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

/**
 * 电话咨询订单详情
 */
public class PhoneOrderDescViewModel extends BaseViewModel<PhoneAppointStateData> {
    /**
     * Receives a fixed non-null marker string when a cancel succeeds and null when it fails; the
     * server's reply is not kept.
     */
    public MutableLiveData<String> cancelOrderLiveData=new MutableLiveData<>();

    public PhoneOrderDescViewModel(@NonNull Application application) {
        super(application);
    }

    public void getPhoneOrderStateDate(String orderId){
        HsmCallback<PhoneAppointStateData> callback=new HsmCallback<PhoneAppointStateData>() {
            @Override
            public void onSuccessful(Call<PhoneAppointStateData> call,PhoneAppointStateData data) {
                setStatus(Status.SUCCESS);
                setData(data);
            }

            @Override
            public void onFail(Call<PhoneAppointStateData> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().phoneCallDesc(orderId).enqueue(callback);
    }

    public void cancelOrder(String orderId){
        HsmCallback<String> callback=new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String s) {
                 // The reply string s is discarded, so observers should test for non-null rather
                 // than compare the text.
                 cancelOrderLiveData.setValue("cancem_order_success");
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
                cancelOrderLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get().phoneCallCancel(orderId).enqueue(callback);
    }
}
