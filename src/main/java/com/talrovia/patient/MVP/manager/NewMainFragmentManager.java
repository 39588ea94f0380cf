/*
 * Loads the home screen data for an activity, has HttpUtils parse it into a MainNewModel and
 * reports the outcome to an OnHttpDataListener. Unlike the other single-model managers, this one
 * does not drop a reply whose code is not "200": it reports that reply through onFailedWithNoData.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.MVP.model.MainNewModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

public class NewMainFragmentManager implements HttpFirstManager {
    @Override
    public void getFirstHttpData(Map params, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        // Type 1 matches the single-object Callback<MainNewModel> below.
        httpUtils.setFastParseJsonType(1,MainNewModel.class);
        httpUtils.request("https://www.sleep-clinic.example:8080/patient/Index/indexNew", params,
                new Callback<MainNewModel>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onFinish(int what) {
                        onHttpDataListener.onFinish();
                    }

                    @Override
                    public void onSucceed(String url, String code, MainNewModel data) {
                        // A non-"200" code still means the request completed, so it goes to
                        // onFailedWithNoData, while failures reported by HttpUtils go to onFailed
                        // below.
                        if (code.equals("200")) {
                            onHttpDataListener.onSuccess(data);
                            System.out.println("sss="+data.toString());
                        }else {
                            onHttpDataListener.onFailedWithNoData();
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
