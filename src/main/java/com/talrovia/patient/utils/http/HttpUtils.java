/*
 * Each HttpUtils instance carries settings (parse type, error handling, screen, files) that
 * request reads again when the reply arrives, so set them before calling request. request merges
 * the user's session fields and a timestamp with the caller's params and sends them as one JSON
 * "params" field through App's shared NoHttp queue. Its listener checks the envelope, runs
 * handleCode for the side effects of each code, and then either fails the callback or hands it the
 * parsed data.
 */
package com.talrovia.patient.utils.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talrovia.patient.App.App;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.UserData;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.LogUtil;
import com.talrovia.patient.utils.SafeUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.RestResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

/**
 * The NoHttp way to the backend. A request is a POST with one field "params": the caller's fields
 * plus userid, utoken, islogin and timestamp (seconds), folded by SafeUtils.rerankMap as
 * EncryptInterceptor does; files go along as multipart parts. The reply is the {code,msg,data}
 * envelope that DecryptConverterFactory reads, and its codes are handled the same way: 420 sends
 * the user to log in again (by onFailed); with error handling on (the default) 440 shows msg, 201 and 222 post
 * their events and any other code but 200 shows msg in the failure dialog.
 */
public class HttpUtils {

    /**
     * Shared by all instances, so every request on the queue gets its own what number, starting at
     * 1.
     */
    private static final AtomicInteger sequence = new AtomicInteger();

    private Context context;
    private int parseType;
    private Class<?> parseClass;
    /**
     * On by default. Turning it off stops handleCode's toasts and events for codes other than 200
     * and 420; 420 is handled either way.
     */
    private boolean handleError = true;
    /**
     * The reply callbacks use this screen, so it stays referenced until the request ends.
     */
    private BaseActivity baseActivity;
    private boolean uploadFile;
    /**
     * A LinkedHashMap keeps the parts in the order their keys were added; adding the same key
     * again replaces its list.
     */
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private int cacheType;

    public HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * type 1: data is one clazz object; type 2: data is a list of clazz.
     */
    public void setFastParseJsonType(int type, Class<?> clazz) {
        this.parseType = type;
        this.parseClass = clazz;
    }

    public void setHandleError(boolean handleError, Context context) {
        this.handleError = handleError;
        this.context = context;
    }

    /**
     * The screen whose loading / no-data views follow this request.
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setUploadFile(boolean uploadFile) {
        this.uploadFile = uploadFile;
    }

    public void addFileList(String key, List<File> fileList) {
        // The list is copied, so later changes to the caller's list do not change what is sent.
        files.put(key, new ArrayList<>(fileList));
    }

    /**
     * Requests always go to the network; the type is only kept.
     */
    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public <T> void request(String url, Map<String, ?> params, final Callback<T> callback) {
        Map<String, String> map = new HashMap<>();
        // Without a logged-in user the request still goes out, with only the timestamp and the
        // caller's params.
        UserData userData = App.getUserData();
        if (userData != null) {
            map.put("userid", userData.getUserid());
            map.put("utoken", userData.getUtoken());
            map.put("islogin", userData.getIslogin());
        }
        // Seconds, not milliseconds: e.g. 12345678 ms becomes "12345".
        map.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    // Caller params are put after the session fields, so a caller key such as
                    // userid overrides the session value. Null values are dropped and the others
                    // are turned into strings.
                    map.put(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // Keys are sorted ascending, so the JSON text always has the same key order.
        request.add("params", SafeUtils.rerankMap(map, true));
        // Files are sent only after setUploadFile(true); addFileList on its own sends nothing.
        if (uploadFile) {
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    // Several files under one key are added as repeated parts with that name.
                    request.add(entry.getKey(), file);
                }
            }
        }
        // The counter value is passed as what, so each callback can tell which request it belongs
        // to.
        App.getRequestQueue().add(sequence.incrementAndGet(), request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                callback.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                String code = JsonUtils.getCode(body);
                // A body with no code is treated as a transport failure: onFailed gets a
                // RestResponse carrying an IOException that includes the body, and the screen
                // shows its no-data view.
                if (TextUtils.isEmpty(code)) {
                    onFailed(what, new RestResponse<String>(null, new IOException("not a {code,msg,data} reply: " + body), response.responseCode()));
                    return;
                }
                // Any reply with a code, even an error code, counts as data for the screen.
                if (baseActivity != null) {
                    baseActivity.showHaveDateView();
                }
                // handleCode runs before the callback, so toasts and events fire before the caller
                // sees the reply.
                handleCode(code, JsonUtils.getMsg(body));
                // 420 goes to onFailed with msg inside the IOException, after handleCode has
                // already posted the logout event.
                if ("420".equals(code)) {
                    onFailed(what, new RestResponse<String>(null, new IOException(JsonUtils.getMsg(body)), response.responseCode()));
                    return;
                }
                // HttpUtils.this is needed to call the outer generic method, with T given
                // explicitly, from inside the anonymous listener.
                callback.onSucceed(body, code, HttpUtils.this.<T>parseData(code, JsonUtils.getData(body)));
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (baseActivity != null) {
                    baseActivity.showNoDateView();
                }
                callback.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
                callback.onFinish(what);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parseData(String code, String data) {
        // Without a parse type the data text is returned as it is; the unchecked cast means T must
        // then be String, or the caller gets a ClassCastException when it uses the value.
        if (parseType != 1 && parseType != 2) {
            return (T) data;
        }
        // With a parse type, a code other than 200 or an empty data field gives null without
        // trying to parse.
        if (!"200".equals(code) || TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // Type 1 gives one parseClass object, type 2 a List of them.
            return (T) (parseType == 1 ? JSON.parseObject(data, parseClass) : JSON.parseArray(data, parseClass));
        } catch (Exception e) {
            // Data that fails to parse is logged and becomes null, so onSucceed can receive code
            // 200 with null data.
            LogUtil.logE("HttpUtils cannot parse " + parseClass.getSimpleName() + ": " + data);
            return null;
        }
    }

    private void handleCode(String code, String msg) {
        switch (code) {
            case "200":
                break;
            case "420":
                // App.isReLogin lets only the first 420 post the logout event, so several replies
                // at once do not each ask the user to log in.
                if (!App.isReLogin) {
                    App.isReLogin = true;
                    EventBus.getDefault().post(new EventBusModel("OperationLogoutException", msg));
                }
                break;
            default:
                // With handleError off, codes other than 200 and 420 are left to the callback
                // alone.
                if (!handleError) {
                    break;
                }
                if ("440".equals(code)) {
                    // The toast uses the context from the constructor or from setHandleError.
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else if ("201".equals(code)) {
                    EventBus.getDefault().post(new EventBusModel("patient_prescribe_not_open", msg));
                } else if ("222".equals(code)) {
                    EventBus.getDefault().post(new EventBusModel("pk_coin_not_enough", msg));
                } else {
                    EventBus.getDefault().post(new EventBusModel("OperationFailedException", msg));
                }
                break;
        }
    }

    /**
     * Starts the app again from its launcher screen in a new task and ends this process.
     */
    public static void restartAPP(Context context) {
        // getLaunchIntentForPackage can return null; the process is then killed anyway, with no
        // restart.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Killing the process discards all in-memory state, so the new task starts from scratch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
