package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;
import android.util.Log;

import com.talrovia.patient.packagelv.entity.MusicSearchBean;
import com.talrovia.patient.packagelv.mvpinterface.MusicNewSearchInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusciNewSearchPresenter {

    private MusicNewSearchInterface musiView;
    private QMUITipDialog musicDialog;

    public MusciNewSearchPresenter(MusicNewSearchInterface musiView) {
        this.musiView=musiView;
    }
    /**
     * A null map is replaced by an empty parameter map.
     */
    public void getmusicsearch(Context context, Map map){
        HttpUtils httputils = new HttpUtils(context);
        httputils.setHandleError(false,context);
        if (map == null) {
            map = new HashMap();
        }
        // Parse type 2 here goes with a List callback. MyPersonNewPresenter pairs type 1 with a
        // single bean.
        httputils.setFastParseJsonType(2, MusicSearchBean.class);
        httputils.request("https://api.patient-app.example:8080/patient/Relaxmusic/searchRelaxMusic", map, new Callback<List<MusicSearchBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onSucceed(String json, String retmsg, List<MusicSearchBean> result) {
                Log.e("json","json:"+json);
                // Only retmsg "200" reaches the view. Other codes are dropped without calling
                // onFailure.
                if (retmsg.equals("200")){
                    musiView.onSuccessMusic(result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failures always reach the view with an empty message.
                musiView.onFailure("");
            }
        });
    }


}
