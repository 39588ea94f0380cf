/*
 * Callbacks reporting a device bind result, plus showing the rebind view.
 */
package com.talrovia.patient.MVP.view;

public interface ActivitySleepBedBindView {
    abstract void onBindDeviceSuccess();
    abstract void onBindDeviceFailed();
    abstract void showRebindView();

}
