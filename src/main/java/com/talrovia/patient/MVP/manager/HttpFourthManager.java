/*
 * Starts a manager's fourth request with params and reports through the listener.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.activity.BaseActivity;

import java.util.Map;

public interface HttpFourthManager {
    void getFourthHttpData(Map params, BaseActivity baseActivity, OnHttpDataListener listener);
}
