/*
 * Sends evaluation requests whose target URL travels inside the parameter map under
 * EVALUATE_REQUEST_URL. Both methods take that entry out of the map before sending, so it is not
 * posted as a parameter. getFirstHttpData matches the URL to choose the model that fastjson parses
 * the body into. getSecondHttpData hands back the raw body string. A code other than "200" leads
 * to onFailedWithNoData in the first method and to no listener call in the second.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.EvaInitModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EvaluateBackData;
import com.talrovia.patient.model.EvaluateData;
import com.talrovia.patient.model.MyBaseInfoModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class EvaluateManager implements HttpFirstManager, HttpSecondManager {

    /**
     * Map key under which callers must put the target URL as a String before calling either
     * method.
     */
    public static final String EVALUATE_REQUEST_URL = "request_url";

    @Override
    public void getFirstHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        final String url = (String) hashMap.get(EVALUATE_REQUEST_URL);
        // The caller's own map is changed here. To reuse it for another call, the URL key has to
        // be put back first.
        hashMap.remove(EVALUATE_REQUEST_URL);
        httpUtils.request(url, hashMap, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String body) {
                if (code.equals("200")) {
                    // The URL must match one of these exactly. Any other URL falls to default and
                    // calls no listener method from onSucceed.
                    switch (url) {
                        case "https://www.health-app.example:8080/patient/Personal/basicinfo":
                            MyBaseInfoModel model = com.alibaba.fastjson.JSONObject.parseObject(body, MyBaseInfoModel.class);
                            onHttpDataListener.onSuccess(model);
                            break;
                        case "https://www.health-app.example:8080/patient/Evaluation/isextra":
                            EvaInitModel evaInitModel = com.alibaba.fastjson.JSONObject.parseObject(body, EvaInitModel.class);
                            onHttpDataListener.onSuccess(evaInitModel);
                            break;
                        // The regular and extra question sets both parse to EvaluateData.
                        case "https://www.health-app.example:8080/patient/Evaluation/getQuestionsAndAnswers":
                            EvaluateData evaluateData = com.alibaba.fastjson.JSONObject.parseObject(body, EvaluateData.class);
                            onHttpDataListener.onSuccess(evaluateData);
                            break;
                        case "https://www.health-app.example:8080/patient/Evaluation/getQuestionsAndAnswersByExtra":
                            EvaluateData evaluateData1 = com.alibaba.fastjson.JSONObject.parseObject(body, EvaluateData.class);
                            onHttpDataListener.onSuccess(evaluateData1);
                            break;
                        // Both answer submissions parse to EvaluateBackData.
                        case "https://www.health-app.example:8080/patient/Evaluation/addUserAnswerAndCalculateBaseScore":
                            EvaluateBackData evaluateBackData = com.alibaba.fastjson.JSONObject.parseObject(body, EvaluateBackData.class);
                            onHttpDataListener.onSuccess(evaluateBackData);
                            break;
                        case "https://www.health-app.example:8080/patient/Evaluation/addUserAnswerByExtra":
                            EvaluateBackData evaluateBackData2 = com.alibaba.fastjson.JSONObject.parseObject(body, EvaluateBackData.class);
                            onHttpDataListener.onSuccess(evaluateBackData2);
                            break;
                        default:
                            break;
                            
                    }
                } else {
                    // A non-200 code is reported as no data rather than as a failure.
                    onHttpDataListener.onFailedWithNoData();
                }
            }

            @Override
            public void onFailed(int what, Response response) {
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
        // The URL is taken out of the map the same way as in getFirstHttpData.
        final String url = (String) hashMap.get(EVALUATE_REQUEST_URL);
        hashMap.remove(EVALUATE_REQUEST_URL);
        httpUtils.request(url, hashMap, new Callback<String>() {
            @Override
            public void onSucceed(String what, String code, String body) {
                if (code.equals("200")) {
                   // The raw body goes to the caller unparsed; codes other than "200" call no
                   // listener method here.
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
}
