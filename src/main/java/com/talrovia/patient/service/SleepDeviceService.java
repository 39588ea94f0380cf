package com.talrovia.patient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The live channel of a smart mattress for the screen bound to it: which device is being followed
 * and whom to tell its bed status (1 in bed, 2 out of bed) and heart rate. The mattress's own push
 * connection is not part of this build, so nothing is reported until one delivers data here.
 */
public class SleepDeviceService extends Service {
    private final MyBinder binder = new MyBinder();
    private CallBack callBack;
    private String equipmentid;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Follows the device until endPushData.
     */
    public void startPushData(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public void endPushData() {
        equipmentid = null;
        callBack = null;
    }

    public class MyBinder extends Binder {
        public SleepDeviceService getService() {
            return SleepDeviceService.this;
        }
    }

    public interface CallBack {
        void onGetHeartRate(int status, int hr);
    }
}
