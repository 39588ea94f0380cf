/*
 * Callbacks reporting whether unbinding a device succeeded or failed.
 */
package com.talrovia.patient.MVP.view;

public interface ActivitySleepBedDeviceView {
    abstract void onUnBindDeviceSuccess();
    abstract void onUnBindDeviceFailed();

}
