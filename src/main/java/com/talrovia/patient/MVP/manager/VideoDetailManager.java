/*
 * Serves four requests behind a course video detail screen. Each builds its own HttpUtils and
 * reports to the caller's OnHttpDataListener. getFirstHttpData loads the detail parsed into a
 * VideoDetailModel. getSecondHttpData and getThirdHttpData call the addComments and videoGood
 * endpoints and hand back the raw reply string. getFourthHttpData sends to whatever URL the caller
 * puts in params under "request_url". The methods share no state, so they can be called in any
 * order.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.VideoDetailModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class VideoDetailManager implements HttpFirstManager, HttpSecondManager, HttpThirdManager, HttpFourthManager {
    @Override
    public void getFirstHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.setBaseActivity(baseActivity);
        // Only this method sets a parse type; type 1 matches the single-object
        // Callback<VideoDetailModel>, while the other three methods receive plain strings.
        httpUtils.setFastParseJsonType(1, VideoDetailModel.class);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Course/getCourseDetail", params,
                new Callback<VideoDetailModel>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {
                        onHttpDataListener.onFinish();
                    }

                    @Override
                    public void onSucceed(String url, String code, VideoDetailModel model) {
                        // As in the other three methods, only a "200" code reaches onSuccess, and
                        // other codes get no listener call from here.
                        if (code.equals("200")) {
                            onHttpDataListener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        onHttpDataListener.onFailed();
                    }
                }
        );
    }

    @Override
    public void getSecondHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Neither a parse type nor setBaseActivity is used here, so the reply text itself becomes
        // the success object.
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/DoctorVideo/addComments", params,
                new Callback<String>() {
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

    @Override
    public void getThirdHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Same string pass-through as getSecondHttpData, aimed at the videoGood endpoint.
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Discovery/videoGood", params,
                new Callback<String>() {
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

    @Override
    public void getFourthHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // the target URL is passed inside the params and must not be sent as a field
        String url = (String) params.get("request_url");
        // Removing the key changes the caller's own map, so a map reused for a second call no
        // longer holds the URL.
        params.remove("request_url");
        // The callback's url parameter shadows this local, so inside onSucceed url means the value
        // HttpUtils passes back, not this variable.
        httpUtils.request(url, params,
                new Callback<String>() {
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
