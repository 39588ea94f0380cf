// Stand-in for the pelrerex device SDK (not served): SleepDot access through a small in-process
// simulated device: login gives the device id made from its address, stopCollection ends its
// collection. Calls need Bluetooth on; answers come on a worker thread like the SDK's.
package com.pelrerex.sdk.sleepdot;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.pelrerex.sdk.core.sleepdot.domain.LoginBean;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;

public class SleepDotHelper {
    public static final int TYPE_LOGIN = 1001;
    public static final int TYPE_STOP_COLLECTION = 1008;

    private static SleepDotHelper sInstance;

    /** the simulated device */
    private String mAddress;
    private String mDeviceId;
    private int mUserId;
    private boolean mCollecting;

    private SleepDotHelper(Context context) {
    }

    public static synchronized SleepDotHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SleepDotHelper(context);
        }
        return sInstance;
    }

    private static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private <T> void answer(final IResultCallback<T> callback, final CallbackData<T> data) {
        new Thread() {
            @Override
            public void run() {
                callback.onResultCallback(data);
            }
        }.start();
    }

    /**
     * Logs the user in to the device at mac: the device takes the user id, starts collecting and
     * answers with its id (the address without colons, upper case).
     */
    public void login(String name, String mac, String deviceCode, int userId, int timeout,
                      IResultCallback<LoginBean> callback) {
        if (!bluetoothOn()) {
            answer(callback, new CallbackData<LoginBean>(TYPE_LOGIN, CallbackData.STATUS_BLUETOOTH_OFF, null));
            return;
        }
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac) || userId <= 0) {
            answer(callback, new CallbackData<LoginBean>(TYPE_LOGIN, CallbackData.STATUS_FAILED, null));
            return;
        }
        mAddress = mac;
        mDeviceId = mac.replace(":", "").toUpperCase();
        mUserId = userId;
        mCollecting = true;
        answer(callback, new CallbackData<>(TYPE_LOGIN, CallbackData.STATUS_SUCCESS, new LoginBean(mDeviceId)));
    }

    /** ends the device's collection; the answer's result is whether it was collecting */
    @SuppressWarnings("unchecked")
    public void stopCollection(int timeout, IResultCallback callback) {
        if (!bluetoothOn()) {
            answer(callback, new CallbackData<Boolean>(TYPE_STOP_COLLECTION, CallbackData.STATUS_BLUETOOTH_OFF, null));
            return;
        }
        boolean wasCollecting = mCollecting;
        mCollecting = false;
        answer(callback, new CallbackData<>(TYPE_STOP_COLLECTION, CallbackData.STATUS_SUCCESS, wasCollecting));
    }
}
