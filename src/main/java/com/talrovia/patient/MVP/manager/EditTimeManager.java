/*
 * Reads and saves a time value through two endpoints. getFirstHttpData fetches it as a parsed
 * EditTimeModel, and getSecondHttpData posts the caller's map and reports success with an empty
 * string. In both, only a "200" code leads to onSuccess, while failure and finish go straight to
 * the listener.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.EditTimeModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class EditTimeManager implements HttpFirstManager, HttpSecondManager {

    /**
     * Read and save endpoints, used by getFirstHttpData and getSecondHttpData in turn.
     */
    private static final String SLEEP_TIME = "https://www.health-app.example:8080/patient/Index/sleeptime";
    private static final String SAVE_TIME = "https://www.health-app.example:8080/patient/Index/savetime";

    @Override
    public void getFirstHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.setBaseActivity(baseActivity);
        // Registers EditTimeModel as the parse target, matching the Callback type below.
        httpUtils.setFastParseJsonType(1,EditTimeModel.class);
        httpUtils.request(SLEEP_TIME, hashMap, new Callback<EditTimeModel>() {
            @Override
            public void onSucceed(String what, String code, EditTimeModel model) {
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

    @Override
    public void getSecondHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // The body comes back as a String and is ignored.
        httpUtils.request(SAVE_TIME, hashMap, new Callback<String>() {

            @Override
            public void onSucceed(String what, String code, String stirng) {
                if (code.equals("200")) {
                    // The empty string only signals that the save succeeded.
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
}
