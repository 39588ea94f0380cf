/*
 * A client binds, gets the instance through MyBinder.getService, sets a CallBack and calls
 * startPushData. poll runs on the main looper. Each request schedules the next only from its
 * onFinish, so requests are PERIOD apart from one finish to the next start, not on a fixed clock.
 * endPushData stops the chain and drops the callback; onDestroy calls it too.
 */
package com.talrovia.patient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.talrovia.patient.constant.RequestContstant;
import com.talrovia.patient.utils.JsonUtils;
import com.talrovia.patient.utils.http.Callback;
import com.talrovia.patient.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The live channel of a smart mattress for the screen bound to it: while a device is followed, its
 * state (Sleepdiary/devicedata: bed status 1 in bed, 2 out of bed, and heart rate) is fetched every
 * few seconds and handed to the callback, until endPushData or the last client unbinds.
 */
public class SleepDeviceService extends Service {
    /**
     * 5 seconds from the end of one request to the start of the next.
     */
    private static final long PERIOD = 5000;
    private final MyBinder binder = new MyBinder();
    /**
     * Main-looper handler, so poll and requestData run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            requestData();
        }
    };
    private CallBack callBack;
    private String equipmentid;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        endPushData();
        super.onDestroy();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Follows the device until endPushData.
     */
    public void startPushData(String equipmentid) {
        this.equipmentid = equipmentid;
        // Removes a poll that is waiting, then sends the first request for the new device at once.
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    public void endPushData() {
        handler.removeCallbacks(poll);
        // With no device, requestData sends nothing and onFinish stops rescheduling, so a request
        // already in flight ends the chain.
        equipmentid = null;
        // Dropping the callback means a response that arrives after this reaches no one.
        callBack = null;
    }

    private void requestData() {
        // Null or empty device: nothing is sent and no next poll is queued.
        if (TextUtils.isEmpty(equipmentid)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("equipmentid", equipmentid);
        new HttpUtils(this).request(RequestContstant.SleepDiaryBedData, map, new Callback<String>() {
            @Override
            public void onSucceed(String response, String code, String data) {
                // Only code "200" reaches the callback; the data's status and hr fields are parsed
                // as integers.
                if ("200".equals(code) && callBack != null) {
                    callBack.onGetHeartRate(Integer.parseInt(JsonUtils.getSinglePara(data, "status")),
                            Integer.parseInt(JsonUtils.getSinglePara(data, "hr")));
                }
            }

            @Override
            public void onFinish(int what) {
                // Rescheduled after success or failure alike, as long as a device is still
                // followed.
                if (equipmentid != null) {
                    handler.postDelayed(poll, PERIOD);
                }
            }
        });
    }

    public class MyBinder extends Binder {
        /**
         * Hands bound clients the service object itself, so they can call its methods directly;
         * this works only for clients in the same process.
         */
        public SleepDeviceService getService() {
            return SleepDeviceService.this;
        }
    }

    public interface CallBack {
        void onGetHeartRate(int status, int hr);
    }
}
