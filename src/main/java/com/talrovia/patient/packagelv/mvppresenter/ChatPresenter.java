/*
 * Fetches chatroom data for a ChatInterface view through two independent requests. getdata enters
 * the chatroom and passes the ChatinitBean to onSuccessMusic, and getchatlistdata loads the
 * HistoryMessageBean history and passes it to onSuccessHistory. Each call builds its own
 * HttpUtils, so the two share no request object. Neither method shows a loading dialog.
 */
package com.talrovia.patient.packagelv.mvppresenter;

import android.content.Context;

import com.talrovia.patient.packagelv.entity.ChatinitBean;
import com.talrovia.patient.packagelv.entity.HistoryMessageBean;
import com.talrovia.patient.packagelv.mvpinterface.ChatInterface;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class ChatPresenter {
    private ChatInterface mvpView;
    private QMUITipDialog musicDialog ;
    public  ChatPresenter(ChatInterface view){
        mvpView=view;
    }
    public void getdata(Context context, Map params){
        HttpUtils http = new HttpUtils(context);
        http.setHandleError(false,context);
        // Null parameters are replaced by an empty map before the request is sent.
        if(params==null){
            params=new HashMap();
        }
        // 1: parse the response as a single object
        http.setFastParseJsonType(1,ChatinitBean.class);
        http.request("https://www.app-backend.example:8080/patient/Imgtext/intoChatroom",
                params, new Callback<ChatinitBean>() {
            @Override
            public void onSucceed(String s, String s1, ChatinitBean o) {
                // A reply is forwarded only when its status string is "200"; any other status
                // produces no view callback.
                if(s1.equals("200")) {
                   mvpView.onSuccessMusic(o);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {

            }

            @Override
            public void onStart(int i) {

            }

            @Override
            public void onFinish(int i) {
            }
        });
    }
    public void getchatlistdata(Context context, Map params){
        HttpUtils http = new HttpUtils(context);
        http.setHandleError(false,context);
        if(params==null){
            params=new HashMap();
        }
        // 1: parse the response as a single object
        http.setFastParseJsonType(1,HistoryMessageBean.class);
        http.request("https://www.app-backend.example:8080/patient/Imgtext/getChatroomContent",
                params, new Callback<HistoryMessageBean>() {
                    @Override
                    public void onSucceed(String s, String s1, HistoryMessageBean o) {
                        if(s1.equals("200")) {
                            mvpView.onSuccessHistory(o);
                        }
                    }

                    @Override
                    public void onFailed(int i, Response<String> response) {

                        // A failed history request reaches the view with an empty message, so the
                        // view gets no server detail for this case.
                        mvpView.onFailure("");
                    }

                    @Override
                    public void onStart(int i) {

                    }

                    @Override
                    public void onFinish(int i) {
                    }
                });
    }
}
