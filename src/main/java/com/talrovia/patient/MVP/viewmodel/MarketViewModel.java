/*
 * Loads the market page model on each setHttpValue call and reports it through BaseViewModel, as
 * SUCCESS with the model or as FAILED with the data cleared to null.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.MarketModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class MarketViewModel extends BaseViewModel<MarketModel> {

    public MarketViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHttpValue() {
        HsmCallback<MarketModel> marketModelHsmCallback = new HsmCallback<MarketModel>() {

            @Override
            public void onSuccessful(Call<MarketModel> call, MarketModel response) {
                setStatus(Status.SUCCESS);
                setData(response);

            }

            @Override
            public void onFail(Call<MarketModel> call, Throwable throwable) {
                // super.onFail runs first, so HsmCallback's shared failure handling happens before
                // this screen's state changes.
                super.onFail(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };

        RetrofitSingleton.get().getMarketData().enqueue(marketModelHsmCallback);
    }
}
