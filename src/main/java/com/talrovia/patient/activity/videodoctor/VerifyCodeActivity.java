/*
 * Manual activation screen. When VerifyCodeView reports a complete code, that code is sent to the
 * activation endpoint as "invitecode". If the server answers "200" with a non-empty msg, a toast
 * is shown. If msg also equals the entered code, the code is returned to the caller and the screen
 * closes. Any other response code only shows msg, and the request failure and invalid-content
 * callbacks do nothing.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyCodeActivity extends BaseActivity {

    /**
     * Looked up by id in initView rather than bound by annotation.
     */
    VerifyCodeView verifyCodeView;


    private List<String> datas = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setMyTitle("手动激活");
        verifyCodeView = findViewById(R.id.verify_code_view);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Sends the request each time the view reports a complete code.
                initData();
            }

            @Override
            public void invalidContent() {
            }

            private void initData() {

                HttpUtils httpUtils = new HttpUtils(VerifyCodeActivity.this);
                Map<String, String> reqMapParam = new HashMap<>();
                // The code is read from the view at request time, so it is the value present when
                // input completed.
                reqMapParam.put("invitecode", verifyCodeView.getEditContent());
                httpUtils.request("https://app.example:8080/patient/video_docter/active", reqMapParam, new Callback<String>() {
                    @Override
                    public void onStart(int what) {
                    }

                    @Override
                    public void onSucceed(String response, String code, String msg) {

                        // The code is compared as a string.
                        if (code.equals("200")) {
                            Log.i("datas----", msg);


                            if (!msg.isEmpty()) {
                                //解析msg,看是否有消息体
                                String msg2=JsonUtils.getSinglePara(response,"msg");
                                if (!TextUtils.isEmpty(msg2)){
                                    showToast(msg2);
                                }else{
                                    showToast("您已成功开通中龄·视频医生服务！");
                                }

                                // The screen closes only when the server's msg echoes the entered
                                // code; otherwise the user stays here after the toast.
                                if (msg.equals(verifyCodeView.getEditContent())) {
                                    //输入正确，返回

                                    String inputCode = verifyCodeView.getEditContent();
                                    Intent intent = new Intent();
                                    intent.putExtra("result", inputCode);
                                    // The caller receives result code 1001, with the entered code
                                    // under "result".
                                    setResult(1001, intent);
                                    finish();
                                }
                            }
                        } else {
                            // Any response code other than "200" shows the server's msg and keeps
                            // the screen open.
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                    }

                    @Override
                    public void onFinish(int what) {
                    }
                });

            }
        });
    }

    @Override
    protected void initHttpData() {

    }

}
