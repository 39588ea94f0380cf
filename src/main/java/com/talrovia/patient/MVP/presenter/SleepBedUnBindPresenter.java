/*
 * Declares the single operation for unbinding a sleep-bed device, given an activity, a device id
 * and a bind id.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface SleepBedUnBindPresenter {
    void unBindDevice(BaseActivity activity, String deviceid, String bindId);
}
