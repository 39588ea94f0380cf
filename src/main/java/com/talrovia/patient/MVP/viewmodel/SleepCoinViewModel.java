/*
 * Works like the wallet flow, but for sleep coins. getBaseHttpData loads a SleepCoinModel summary
 * into the inherited setStatus and setData. getConsumeHistory puts a page of SleepCoinData into
 * sleepCoinDataMutableLiveData. The two requests are independent and can be made in any order.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.model.SleepCoinModel;
import com.talrovia.patient.model.SleepCoinData;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class SleepCoinViewModel extends BaseViewModel<SleepCoinModel> {
    /**
     * Holds the latest history page, or null after a failed request; each new page replaces the
     * last.
     */
    public MutableLiveData<SleepCoinData> sleepCoinDataMutableLiveData = new MutableLiveData<>();

    public SleepCoinViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBaseHttpData() {
        HsmCallback<SleepCoinModel> callback = new HsmCallback<SleepCoinModel>() {
            @Override
            public void onSuccessful(Call<SleepCoinModel> call, SleepCoinModel sleepCoinModel) {
                setStatus(Status.SUCCESS);
                setData(sleepCoinModel);
            }

            @Override
            public void onFail(Call<SleepCoinModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        // coinCensus takes no arguments, so each call fetches the summary again and returns at
        // once.
        RetrofitSingleton.get().coinCensus().enqueue(callback);
    }

    public void getConsumeHistory(String date, String pageNum) {
        HsmCallback<SleepCoinData> callback = new HsmCallback<SleepCoinData>() {
            @Override
            public void onSuccessful(Call<SleepCoinData> call, SleepCoinData bedCoinListModel) {
                sleepCoinDataMutableLiveData.setValue(bedCoinListModel);
            }

            @Override
            public void onFail(Call<SleepCoinData> call, Throwable t) {
                super.onFail(call, t);
                sleepCoinDataMutableLiveData.setValue(null);
            }
        };
        // date and pageNum go to coinDetail unchecked. A caller that pages through the history
        // must keep the earlier pages itself, because each page replaces the last.
        RetrofitSingleton.get().coinDetail(date, pageNum).enqueue(callback);

    }
}
