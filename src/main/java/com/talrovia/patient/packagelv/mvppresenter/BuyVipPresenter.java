/*
 * Requests VIP records for a BuyVipInterface view. getdata shows a loading dialog, posts the
 * parameters, parses the reply as a BuyVipBean list and hands it to onsuccess, or calls onFailed.
 * The dialog is built once in the constructor, is reused by every getdata call and is dismissed in
 * onFinish.
 */
package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;

import com.talrovia.patient.packagelv.entity.BuyVipBean;
import com.talrovia.patient.packagelv.mvpinterface.BuyVipInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyVipPresenter {
    private BuyVipInterface mvpview;
    private QMUITipDialog musicDialog ;

   public  BuyVipPresenter(BuyVipInterface view){
       mvpview=view;
        // The view is cast to Context to build the dialog, so it must be a Context as well as a
        // LifecycleOwner, or construction throws ClassCastException.
        musicDialog = new QMUITipDialog.Builder((Context) view)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
    }
    public void getdata(Context context, Map params){
        musicDialog.show();
        HttpUtils http = new HttpUtils(context);
        http.setHandleError(false,context);
        // A null map is replaced by an empty one, so the request always gets a parameter map.
        if(params==null){
            params=new HashMap();
        }
        // 2: parse the response as a list
        http.setFastParseJsonType(2,BuyVipBean.class);
        http.request("https://www.app-backend.example:8080/patient/Vip/getMyVipRecord", params, new Callback<List<BuyVipBean>>() {
            @Override
            public void onSucceed(String s, String s1, List<BuyVipBean> o) {
                // Only a "200" status reaches the view; any other status gives the view no
                // callback.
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
