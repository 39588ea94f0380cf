/*
 * Requests a list of Zjkybean records from a fixed endpoint through HttpUtils and reports the
 * outcome to the ZJKYInterface view given at construction. getdata sets up and sends the request,
 * and its callback hands either the parsed list or a bare failure signal back to that view.
 */
package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;

import com.talrovia.patient.packagelv.entity.Zjkybean;
import com.talrovia.patient.packagelv.mvpinterface.ZJKYInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZJKYPresenter {
    private ZJKYInterface mvpview;
    private QMUITipDialog musicDialog;
    public ZJKYPresenter(ZJKYInterface mvpview) {
        this.mvpview = mvpview;
    }

    public void getdata(Context context, Map map){
        HttpUtils utils = new HttpUtils(context);
        utils.setHandleError(false,context);
        // A null map is replaced by an empty one, so the request always carries a parameter map.
        if(map == null){
            map = new HashMap();
        }
        utils.setFastParseJsonType(2, Zjkybean.class);
        String url = "https://www.app.example:8080/patient/Revisit/doctorPescribeOrderList";
        utils.request(url, map, new Callback<List<Zjkybean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String message, String code, List<Zjkybean> list) {
                // Only a "200" code reaches the view; any other code ends here with neither
                // onsuccess nor onFailed called.
                if (code.equals("200")) {
                    mvpview.onsuccess(list);
                }
            }

            @Override
            public void onFailed(int what, Response<String> error_message) {
                mvpview.onFailed();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
