/*
 * Requests the training video list for an activity, has HttpUtils parse it into a
 * MainTrainVideoListModel and passes the outcome to an OnHttpDataListener. Each call builds a
 * fresh HttpUtils and also hands it the activity through setBaseActivity.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.MainTrainVideoListModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class TrainVideoListManager implements HttpFirstManager {
    @Override
    public void getFirstHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.setBaseActivity(baseActivity);
        // Type 1 is the single-object parse that matches Callback<MainTrainVideoListModel>.
        httpUtils.setFastParseJsonType(1, MainTrainVideoListModel.class);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/TrainVideo/init", params,
                new Callback<MainTrainVideoListModel>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {
                        onHttpDataListener.onFinish();
                    }

                    @Override
                    public void onSucceed(String url, String code, MainTrainVideoListModel model) {
                        // A reply with any code other than "200" gets no listener call from this
                        // method.
                        if (code.equals("200")) {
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
}
