/*
 * Requests doctor service orders for a DoctorServiceInterface view. getdata shows a loading dialog
 * and can narrow the query with a status parameter. It parses the reply as a DoctorServiceBean
 * list and passes it to onsuccess, or calls onFailed, and the dialog is dismissed in onFinish.
 */
package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;

import com.talrovia.patient.packagelv.entity.DoctorServiceBean;
import com.talrovia.patient.packagelv.mvpinterface.DoctorServiceInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorServicePresenter {
    private DoctorServiceInterface mvpview;
    private QMUITipDialog musicDialog ;

    public  DoctorServicePresenter(DoctorServiceInterface view){
        mvpview=view;
        // Casting the view to Context requires the view to be a Context as well.
        musicDialog = new QMUITipDialog.Builder((Context) view)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }
    public void getdata(Context context, Map params,boolean isbuyorder){
        musicDialog.show();
        HttpUtils http = new HttpUtils(context);
        http.setHandleError(false,context);
        if(params==null){
            params=new HashMap();
        }
        // When isbuyorder is true, status "1" is added. A null params becomes a new map holding
        // only status=1, while a map passed by the caller is changed in place and keeps the entry
        // afterwards.
        if (isbuyorder) {
            params.put("status","1");
        }
        // 2: parse the response as a list
        http.setFastParseJsonType(2, DoctorServiceBean.class);
        http.request("https://www.app-backend.example:8080/patient/Advicemain/getUserServerSetOrder", params, new Callback<List<DoctorServiceBean>>() {
            @Override
            public void onSucceed(String s, String s1, List<DoctorServiceBean> o) {
                if(s1.equals("200")) {
                    mvpview.onsuccess(o);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                mvpview.onFailed();
            }

            @Override
            public void onStart(int i) {

            }

            @Override
            public void onFinish(int i) {
                musicDialog.dismiss();
            }
        });
    }
}
