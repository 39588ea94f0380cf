package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;

import com.talrovia.patient.packagelv.entity.VideoUserBean;
import com.talrovia.patient.packagelv.mvpinterface.VideoUserInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoUserPresenter {
    private VideoUserInterface mvpview;
    private QMUITipDialog musicDialog;

    /**
     * mvpview must also be a Context, or the cast for the loading dialog throws
     * ClassCastException.
     */
    public VideoUserPresenter(VideoUserInterface mvpview) {
        this.mvpview = mvpview;
        musicDialog = new QMUITipDialog.Builder((Context) mvpview)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }
    public void getdata(Context context, Map map){
        // Shown before the request starts; only onFinish dismisses it.
        musicDialog.show();
        HttpUtils httputils = new HttpUtils(context);
        httputils.setHandleError(false,context);
        // A null map is replaced by an empty parameter map.
        if (map == null) {
            map = new HashMap();
        }
        httputils.setFastParseJsonType(2, VideoUserBean.class);
        httputils.request("https://api.patient-app.example:8080/patient/VideoDocter/getUserList", map, new Callback<List<VideoUserBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                musicDialog.dismiss();
            }

            @Override
            public void onSucceed(String json, String retmsg, List<VideoUserBean> result) {
                // Codes other than "200" call neither onsuccess nor onFailed, so the user list
                // stays as it was.
                if (retmsg.equals("200")){
                    mvpview.onsuccess(result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                mvpview.onFailed();
            }
        });
    }
}
