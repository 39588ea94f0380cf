/*
 * Sends three requests for an activity screen. Each goes through a new HttpUtils bound to the
 * caller's activity, and each result is reported to the caller's OnHttpDataListener.
 * getFirstHttpData returns only the price field of the body, getSecondHttpData reports bare
 * success with an empty string, and getThirdHttpData has HttpUtils parse the body into a
 * DiscoverShareDataModel. In all three, a response code other than "200" calls no listener method
 * from onSucceed, while failure and finish are passed on as they arrive.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.DiscoverShareDataModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class ActivityInfoManager implements HttpFirstManager, HttpSecondManager, HttpThirdManager {

    /**
     * Result, share and share-data endpoints, used by getFirstHttpData, getSecondHttpData and
     * getThirdHttpData in that order.
     */
    private static final String ACTIVE_RESULT = "https://www.health-app.example:8080/patient/Discovery/activeResult";
    private static final String ACTIVITY_SHARE = "https://www.health-app.example:8080/patient/Discovery/activeShare";
    private static final String ACTIVITY_SHARE_DATA = "https://www.health-app.example:8080/patient/Discovery/activeShareData";

    @Override
    public void getFirstHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.request(ACTIVE_RESULT, hashMap, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String body) {
                if (code.equals("200")) {
                    // JsonUtils pulls the single price value out of the JSON body, and only that
                    // value reaches the listener.
                    onHttpDataListener.onSuccess(JsonUtils.getSinglePara(body, "price"));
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

    @Override
    public void getSecondHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.request(ACTIVITY_SHARE, hashMap, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String body) {
                if (code.equals("200")) {
                   // The empty string only tells the caller that the share call succeeded; the
                   // body is dropped.
                   onHttpDataListener.onSuccess("");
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

    @Override
    public void getThirdHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Registers DiscoverShareDataModel as the parse target, matching the Callback type below,
        // so onSucceed receives a model rather than a string.
        httpUtils.setFastParseJsonType(1,DiscoverShareDataModel.class);
        httpUtils.request(ACTIVITY_SHARE_DATA, hashMap, new Callback<DiscoverShareDataModel>() {
            @Override
            public void onSucceed(String what, String code, DiscoverShareDataModel model) {
                if (code.equals("200")) {
                  onHttpDataListener.onSuccess(model);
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
}
