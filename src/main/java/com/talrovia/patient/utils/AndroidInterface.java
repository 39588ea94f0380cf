/*
 * Bridges the app's web pages to native screens. Each page call either starts a screen, runs work
 * on the main thread, or posts an EventBus event that a hosting screen listens for.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.activity.PaymentActivity;
import com.talrovia.patient.model.EventBusModel;
import com.talrovia.patient.model.PaymentData;

import de.greenrobot.event.EventBus;

/**
 * The object the app's web pages reach as "android". Its methods are what the pages call:
 * pay for an order through the app's payment screen, ask for login, share, and tell the hosting
 * screen about the page's state (an evaluation started or ended, a booking done, the back
 * button locked or unlocked). Page calls arrive on a binder thread; screen work is moved to the
 * main thread, and events go out on EventBus to the screens that wait for them.
 */
public class AndroidInterface {

    private final Context context;
    /**
     * Page calls arrive off the main thread, so login and share post their work through this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The hosting screen sets this listener, and it is read on the main thread when the page asks
     * to share.
     */
    private MyJsListener myJsListener;

    public interface MyJsListener {
        void onShareClick();
    }

    /**
     * The context starts PaymentActivity and the login screens; when it is an Activity, they stay
     * in that activity's task.
     */
    public AndroidInterface(Context context) {
        this.context = context;
    }

    public void setMyJsListener(MyJsListener myJsListener) {
        this.myJsListener = myJsListener;
    }

    /**
     * 支付: the page hands over the order as PaymentData JSON (payType, amount, favour, buytype1,
     * buytype2, couponid, extra); PaymentActivity takes it from there and posts its result.
     */
    @JavascriptInterface
    public void pay(String paymentJson) {
        // The JSON is parsed on the page's calling thread. The result travels to PaymentActivity
        // as the "paymentData" extra.
        PaymentData data = JSONObject.parseObject(paymentJson, PaymentData.class);
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("paymentData", data);
        start(intent);
    }

    /**
     * 登录: loginFrom is the code the login screen reports back with, so the page's screen
     * reloads once the user is in (e.g. "34" the VIP page, "39" the booking pages).
     */
    @JavascriptInterface
    public void login(final String loginFrom) {
        // LoginUtil opens UI, so it runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LoginUtil.login(context, loginFrom, false);
            }
        });
    }

    /**
     * 分享: the hosting screen shares what it prepared.
     */
    @JavascriptInterface
    public void share() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, the share request is dropped.
                if (myJsListener != null) {
                    myJsListener.onShareClick();
                }
            }
        });
    }

    @JavascriptInterface
    public void evaluateStart() {
        // These events are posted from the page's thread, and each EventBus subscriber's thread
        // mode decides where it handles them. Each event carries only its name.
        EventBus.getDefault().post(new EventBusModel("evaluate_start", null));
    }

    @JavascriptInterface
    public void evaluateEnd() {
        EventBus.getDefault().post(new EventBusModel("evaluate_end", null));
    }

    /**
     * 预约成功: the booking page closes.
     */
    @JavascriptInterface
    public void h5yuyueSuccess() {
        EventBus.getDefault().post(new EventBusModel("h5yuyueSuccess", null));
    }

    @JavascriptInterface
    public void h5DisabledBack() {
        EventBus.getDefault().post(new EventBusModel("h5DisabledBack", null));
    }

    @JavascriptInterface
    public void h5EnableBack() {
        EventBus.getDefault().post(new EventBusModel("h5EnableBack", null));
    }

    private void start(Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
