/*
 * Loads the main activity list as a MainActivityListModel in two ways. getFirstHttpData goes
 * through HttpUtils and checks for code "200", while getHttpData sends its String argument through
 * the Retrofit singleton and passes on the HsmCallback results. Both report to the same
 * OnHttpDataListener methods.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.MainActivityListModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

import retrofit2.Call;

public class ActivityListManager implements HttpFirstManager {

    @Override
    public void getFirstHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.setBaseActivity(baseActivity);
        httpUtils.setFastParseJsonType(1, MainActivityListModel.class);
        httpUtils.request("https://www.health-app.example:8080/patient/Discovery/active", hashMap, new Callback<MainActivityListModel>() {
            @Override
            public void onSucceed(String what, String code, MainActivityListModel body) {
                // Codes other than "200" reach no listener method here.
                if (code.equals("200")) {
                   onHttpDataListener.onSuccess(body);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                onHttpDataListener.onFailed();
            }

            @Override
            public void onFinish(int what) {
                onHttpDataListener.onFinish();
            }

            @Override
            public void onStart(int what) {

            }
        });
    }


    /**
     * The hashMap argument is a String passed straight to mainAcitivityModel. onSuccessful passes
     * the bean on without checking a code here.
     */
    public void getHttpData(String hashMap, OnHttpDataListener onHttpDataListener) {
        HsmCallback<MainActivityListModel> callback = new HsmCallback<MainActivityListModel>(true, true) {
            @Override
            public void onSuccessful(Call<MainActivityListModel> call, MainActivityListModel bean) {
                onHttpDataListener.onSuccess(bean);
            }

            @Override
            public void onFinish(Call<MainActivityListModel> call) {
                // super runs first so the base HsmCallback handling completes before the listener
                // is told.
                super.onFinish(call);
                onHttpDataListener.onFinish();
            }

            @Override
            public void onFail(Call<MainActivityListModel> call, Throwable t) {
                super.onFail(call, t);
                onHttpDataListener.onFailed();
            }
        };

        // enqueue runs the call asynchronously, so the callback methods fire later, not before
        // this method returns.
        RetrofitSingleton.get().mainAcitivityModel(hashMap).enqueue(callback);
    }
}
