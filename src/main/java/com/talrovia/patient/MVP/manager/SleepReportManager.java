/*
 * Fetches sleep diary data for an activity and turns the raw JSON reply into a SleepReportModel
 * before handing it to an OnHttpDataListener. No parse type is set on HttpUtils, so the reply
 * arrives as a string and is taken apart here with JsonUtils and fastjson. The reply is read as an
 * "x" array of strings plus a "charts" object that holds six arrays of MyChartModel under the keys
 * d, c, b, h, e and a.
 */
package com.talrovia.patient.MVP.manager;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.MVP.model.SleepReportModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.MyChartModel;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

public class SleepReportManager implements HttpFirstManager {
    @Override
    public void getFirstHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.setBaseActivity(baseActivity);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Sleepdata/diaryesDataForAPP", params,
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
                            // The "x" array becomes a List<String>; for example, ["p","q","r"]
                            // gives a list of three strings.
                            String xData = JsonUtils.getSinglePara(data, "x");
                            List<String> xList = JSONObject.parseArray(xData, String.class);
                            // The six series sit inside "charts", so that object is pulled out
                            // first and each key is then read from it rather than from data.
                            String chart = JsonUtils.getSinglePara(data, "charts");
                            String dData = JsonUtils.getSinglePara(chart, "d");
                            String cData = JsonUtils.getSinglePara(chart, "c");
                            String bData = JsonUtils.getSinglePara(chart, "b");
                            String hData = JsonUtils.getSinglePara(chart, "h");
                            String eData = JsonUtils.getSinglePara(chart, "e");
                            String aData = JsonUtils.getSinglePara(chart, "a");

                            List<MyChartModel> allDList = JSONObject.parseArray(dData, MyChartModel.class);
                            List<MyChartModel> allCList = JSONObject.parseArray(cData, MyChartModel.class);
                            List<MyChartModel> allBList = JSONObject.parseArray(bData, MyChartModel.class);
                            List<MyChartModel> allHList = JSONObject.parseArray(hData, MyChartModel.class);
                            List<MyChartModel> allEList = JSONObject.parseArray(eData, MyChartModel.class);
                            List<MyChartModel> allAList = JSONObject.parseArray(aData, MyChartModel.class);
                            // The constructor takes its lists by position in the order x, d, c, b,
                            // h, e, a, so swapping two arguments here would put a series in the
                            // wrong slot.
                            SleepReportModel model = new SleepReportModel(xList, allDList, allCList, allBList,
                                    allHList, allEList, allAList);
                            // Nothing is reported for a non-"200" code; only this success path
                            // builds and delivers the model.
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
