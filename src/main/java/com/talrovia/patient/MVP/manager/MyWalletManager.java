/*
 * Fetches wallet data for an activity from two endpoints and passes each outcome to an
 * OnHttpDataListener. getSecondHttpData has HttpUtils parse the reply into a MyWalletData, while
 * getFirstHttpData hands the raw reply string on unchanged. Each call builds its own HttpUtils, so
 * the two methods share no state and may be called in any order.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.MyWalletData;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class MyWalletManager implements HttpSecondManager, HttpFirstManager {
    @Override
    public void getSecondHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Parse type 1 goes with the single-object Callback<MyWalletData> below, so the model
        // arrives already built; keep the type and the callback's generic in step.
        httpUtils.setFastParseJsonType(1,MyWalletData.class);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Wallet/outs", params, new Callback<MyWalletData>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {
                        // Relayed with no check on the outcome, so the listener hears this on
                        // success and failure alike.
                        onHttpDataListener.onFinish();
                    }

                    @Override
                    public void onSucceed(String url, String code, MyWalletData model) {
                        // Only a code of "200" reaches onSuccess; any other code is dropped with
                        // no listener call from this method.
                        if (code.equals("200")){
                            onHttpDataListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        onHttpDataListener.onFailed();
                    }
                }
        );
    }



    @Override
    public void getFirstHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // No parse type is set here, so the callback is typed String and onSuccess receives the
        // reply text for the caller to parse.
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Wallet/index", params, new Callback<String>() {

                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {
                        onHttpDataListener.onFinish();
                    }

                    @Override
                    public void onSucceed(String url, String code, String data) {
                        if (code.equals("200")) {
                            onHttpDataListener.onSuccess(data);
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        onHttpDataListener.onFailed();
                    }
                }
        );
    }
}
