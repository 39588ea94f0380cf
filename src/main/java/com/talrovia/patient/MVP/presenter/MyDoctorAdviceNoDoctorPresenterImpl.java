/*
 * Handles the screen shown when the patient has no doctor. Scanning is delegated to the view, and
 * the scanned content is posted to the Advicemain/scan endpoint to bind a doctor. A progress view
 * is shown during the request. On status "200" the view opens the doctor advice screen; otherwise
 * it restores the scan button and shows a failure message.
 */
package com.talrovia.patient.MVP.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.talrovia.patient.MVP.view.MyDoctorAdviceNoDoctorView;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class MyDoctorAdviceNoDoctorPresenterImpl implements MyDoctorAdviceNoDoctorPresenter {

    private MyDoctorAdviceNoDoctorView noDoctorView;
    private AppCompatActivity activity;

    public MyDoctorAdviceNoDoctorPresenterImpl(AppCompatActivity activity, MyDoctorAdviceNoDoctorView noDoctorView) {
        this.activity = activity;
        this.noDoctorView = noDoctorView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {

    }

    @Override
    public void scanDoctor() {
        noDoctorView.openScan();
    }

    @Override
    public void bindDoctor( String doctorId) {
        // The scan button is hidden while binding and shown again when the bind fails.
        noDoctorView.showBindProgressView();
        noDoctorView.hideScanButton();
        HttpUtils httpUtils = new HttpUtils(activity);
        httpUtils.setHandleError(false, activity);
        Map<String, String> params = new HashMap<>();
        // The scanned content is sent unchanged as the content parameter.
        params.put("content", doctorId);
        httpUtils.request("https://www.app.example:8080/patient/Advicemain/scan", params, new Callback<String>() {
            @Override
            public void onSucceed(String data, String status, String bindStatus) {
                noDoctorView.hideBindProgressView();
                if (status.equals("200")) {
                    noDoctorView.openMyDoctorAdvice();
                } else {
                    noDoctorView.showScanButton();
                    String msg = JsonUtils.getMsg(data);
                    noDoctorView.showBindFailed(msg);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                noDoctorView.hideBindProgressView();
                noDoctorView.showScanButton();
                noDoctorView.showBindFailed(null);
            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onStart(int what) {

            }
        });
    }
}
