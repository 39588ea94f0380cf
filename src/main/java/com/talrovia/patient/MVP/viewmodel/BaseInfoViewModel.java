/*
 * Loads the user's base profile into the inherited status and data, and saves single key/value
 * profile fields through saveMyInfo. Saves don't touch the inherited data. Their results go only
 * to the BaseInfoListener passed with each call, which is invoked only on success, so a failed
 * save gives the caller no callback at all.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.model.MyBaseInfoModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class BaseInfoViewModel extends BaseViewModel<MyBaseInfoModel> {

    public MutableLiveData<Boolean> baseInfoDotFinish = new MutableLiveData<>();
    public MutableLiveData<Boolean> historyInfoDotFinish = new MutableLiveData<>();

    /**
     * Receives the key and value that were sent along with the server's response body, so one
     * listener can serve several fields.
     */
    public interface BaseInfoListener {
        void onSuccess(String key, String value, String body);
    }

    public BaseInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * On failure status becomes FAILED and data becomes null, which is how observers recognise a
     * failed load.
     */
    public void getBaseInfo() {
        HsmCallback<MyBaseInfoModel> callback = new HsmCallback<MyBaseInfoModel>() {
            @Override
            public void onSuccessful(Call<MyBaseInfoModel> call, MyBaseInfoModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            @Override
            public void onFail(Call<MyBaseInfoModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().MyBaseInfo().enqueue(callback);
    }

    /**
     * baseInfoListener must be non-null, since the success handler calls it without a check. key
     * and val are final so that the anonymous callback can hand them back.
     */
    public void saveBaseInfo(final String key, final String val, final BaseInfoListener baseInfoListener) {
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String body) {
                baseInfoListener.onSuccess(key, val, body);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
            }
        };
        RetrofitSingleton.get().saveMyInfo(key, val).enqueue(callback);
    }

    public void saveHistoryInfo(final String key, final String val, final BaseInfoListener baseInfoListener) {
        HsmCallback<String> callback = new HsmCallback<String>() {
            @Override
            public void onSuccessful(Call<String> call, String body) {
                baseInfoListener.onSuccess(key, val, body);
            }

            @Override
            public void onFail(Call<String> call, Throwable t) {
                super.onFail(call, t);
            }
        };
        RetrofitSingleton.get().saveMyInfo(key, val).enqueue(callback);
    }
}
