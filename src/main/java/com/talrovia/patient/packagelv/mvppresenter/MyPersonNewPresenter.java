package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;
import android.util.Log;

import com.talrovia.patient.packagelv.entity.MyPersonalBean;
import com.talrovia.patient.packagelv.mvpinterface.MyPersionInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class MyPersonNewPresenter {


    private MyPersionInterface musiView;
    private QMUITipDialog musicDialog;

    public MyPersonNewPresenter(MyPersionInterface musiView) {
        this.musiView = musiView;
    }

    /**
     * Two independent requests whose callbacks may arrive in either order. The first always sends
     * an empty map1; the caller's map goes only to the second.
     */
    public void getdata(Context context, Map map){
        HttpUtils httputils = new HttpUtils(context);
        Map map1 = new HashMap();
        httputils.request("https://api.patient-app.example:8080/patient/Login/getAccording", map1, new Callback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onSucceed(String json, String retmsg, String result) {
                if (retmsg.equals("200")) {
                    Log.i("datas---上传隐藏---",result);
                    // Only the result "1" shows the item; any other value hides it.
                    if (result.equals("1")){
                        musiView.onVisibilty(true);}
                    else {
                        musiView.onVisibilty(false);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });

        HttpUtils httputils2 = new HttpUtils(context);
        // Error handling is turned off only for the second request; the first keeps the HttpUtils
        // default.
        httputils2.setHandleError(false,context);
        if (map == null) {
            map = new HashMap();
        }
        // Parse type 1 goes with a single-bean callback.
        httputils2.setFastParseJsonType(1, MyPersonalBean.class);
        httputils2.request("https://api.patient-app.example:8080/patient/Personal/index", map, new Callback<MyPersonalBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onSucceed(String json, String retmsg, MyPersonalBean result) {
                Log.e("mypersion","json:"+json);
                // Codes other than "200" and failures leave the view untouched.
                if (retmsg.equals("200")){
                    musiView.onSuccessMusic(result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }
        });
    }


}
