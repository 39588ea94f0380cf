/*
 * An abstract listener with empty defaults for onStart, onFailed and onFinish, so a subclass only
 * has to implement onSucceed. T is the type that HttpUtils' parseData hands over.
 */
package com.talrovia.patient.utils.http;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * What HttpUtils.request reports, on the main thread: onStart, then onSucceed with the raw reply,
 * its code ("200" is success) and the data (parsed as set with setFastParseJsonType, else the
 * data text) for every reply with the {code,msg,data} envelope but 420, or onFailed when no such
 * reply came or the reply is 420; onFinish last.
 */
public abstract class Callback<T> {

    public void onStart(int what) {
    }

    /**
     * When a parse type is set, data is null for any code other than 200 and whenever the data
     * fails to parse.
     */
    public abstract void onSucceed(String response, String code, T data);

    public void onFailed(int what, Response<String> response) {
    }

    public void onFinish(int what) {
    }
}
