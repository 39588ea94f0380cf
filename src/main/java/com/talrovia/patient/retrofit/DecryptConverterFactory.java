/*
 * Turns every Retrofit response body into either the requested object or a thrown exception, based
 * on the code, data and msg values that JsonUtils reads from the body text. A 200 code with a
 * non-empty msg is parsed into the target type and may also show an award toast. Any other code
 * becomes one of several exception types. Those exceptions reach HsmCallback.onFail through
 * Retrofit's failure path, where the exception's simple class name picks what happens next.
 */
package com.talrovia.patient.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talrovia.patient.App.App;
import com.talrovia.patient.model.AwardToastModel;
import com.talrovia.patient.retrofit.exception.OperationCoinException;
import com.talrovia.patient.retrofit.exception.OperationFailedException;
import com.talrovia.patient.retrofit.exception.OperationLogoutException;
import com.talrovia.patient.retrofit.exception.OperationMsgException;
import com.talrovia.patient.retrofit.exception.OperationRevisitFailedException;
import com.talrovia.patient.retrofit.exception.SystemException;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.view.toast.AwardToast;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DecryptConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] parameterAnnotations, Retrofit retrofit) {
        // No type check is done, so this converter serves every response type; as the first
        // factory registered in RetrofitSingleton, it wins over the later ones for response
        // bodies.
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String str = value.string();

                String responseCode = JsonUtils.getSinglePara(str, "code");
                String data = JsonUtils.getSinglePara(str, "data");
                String msg = JsonUtils.getSinglePara(str, "msg");

                if (responseCode.equals("200")) {
                    //收到奖励提示
                    if (data.contains("popup")) {
                        String popup = JsonUtils.getSinglePara(data, "popup");
                        if (!TextUtils.isEmpty(popup)) {
                            final AwardToastModel awardToastModel = JSON.parseObject(popup, AwardToastModel.class);

                            // The converter runs off the main thread, so the toast is posted to
                            // the main looper; it is posted even when the empty-msg check below
                            // then throws.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AwardToast.makeText(App.getInstance(), awardToastModel, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    if (TextUtils.isEmpty(msg)) {
                        //crash
                        BuglyLog.v("DecryptConverterFactory", "Empty(msg)=" + str);
                        // A 200 response with an empty msg counts as a failure and reaches
                        // callbacks as SystemException, while the full body text is logged.
                        throw new SystemException("");
                    } else {
                        //success
                        try {
                            // If data cannot be parsed into the requested type, the raw data text
                            // is returned instead of throwing.
                            return JSON.parseObject(data, type);
                        } catch (Exception e) {
                            return data;
                        }
                    }
                } else {
                    //failed
                    if (responseCode.equals("420") && !App.isReLogin) {
                        throw new OperationLogoutException(msg);
                    } else if (responseCode.equals("440")) {
                        throw new OperationMsgException(msg);
                    } else if (responseCode.equals("201")) {
                        throw new OperationRevisitFailedException(msg);
                    } else if (responseCode.equals("222")) {
                        throw new OperationCoinException(msg);
                    } else {
                        throw new OperationFailedException(msg);
                    }
                }
            }
        };
    }
}
