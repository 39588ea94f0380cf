/*
 * Receives a device manager's command results and connection changes. Both methods do nothing by
 * default, so subclasses override only what they use.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.interfs.IDeviceManager;

/**
 * Listener registered on a device manager (registCallBack): gets the results of the manager's
 * commands and its connection state changes. Subclasses override what they need.
 */
public abstract class BaseCallback {

    public void onDataCallback(CallbackData data) {
    }

    public void onStateChange(IDeviceManager manager, String sender, CONNECTION_STATE state) {
    }
}
