/*
 * Starts a manager's first request with params and reports through the listener.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.activity.BaseActivity;

import java.util.Map;

public interface HttpFirstManager {
    void getFirstHttpData(Map params, BaseActivity baseActivity, OnHttpDataListener listener);
}
