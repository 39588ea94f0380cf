/*
 * Loads the details of one order, identified by a session id, and publishes them through the base
 * view model. The Retrofit callback sets SUCCESS with the model, or FAILED with null data, so
 * observers can check the status before reading the data.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.medical.model.OrderDetailModel;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class OrderPayDetailViewModel extends BaseViewModel<OrderDetailModel> {
    public OrderPayDetailViewModel(@NonNull Application application) {
        super(application);
    }
    public void getOrderInfo(String session_id){
        HsmCallback hsmCallback = new HsmCallback<OrderDetailModel>() {

            @Override
            public void onSuccessful(Call<OrderDetailModel> call, OrderDetailModel orderDetailModel) {
                setStatus(Status.SUCCESS);
                setData(orderDetailModel);
            }

            @Override
            public void onFail(Call<OrderDetailModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // The request runs asynchronously; nothing is published until a callback fires.
        RetrofitSingleton.get().getOrderInfo(session_id).enqueue(hsmCallback);
    }
}
