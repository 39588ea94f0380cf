/*
 * Fetches VIP privilege details as a list of BuyVipDetailModel and reports them to the listener,
 * telling an empty result apart from a request failure.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.BuyVipDetailModel;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

public class BuyVipDetailManager implements HttpFirstManager {
    @Override
    public void getFirstHttpData(Map hashMap, BaseActivity baseActivity, OnHttpDataListener onHttpDataListener) {
        HttpUtils httpUtils = new HttpUtils(baseActivity);
        httpUtils.setBaseActivity(baseActivity);
        // Parse type 2 is paired with the List callback below, so onSucceed receives a list.
        httpUtils.setFastParseJsonType(2, BuyVipDetailModel.class);
        httpUtils.request("https://www.health-app.example:8080/patient/Vip/privilegeInfo", hashMap, new Callback<List<BuyVipDetailModel>>() {
            @Override
            public void onSucceed(String what, String code, List<BuyVipDetailModel> list) {
                if (code.equals("200")) {
                    // With code "200", a non-empty list goes to onSuccess and an empty one goes to
                    // onFailedWithNoData; other codes call neither.
                    if (!CommentUtil.isEmpty(list)){
                        onHttpDataListener.onSuccess(list);
                    }else {
                        onHttpDataListener.onFailedWithNoData();
                    }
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
}
