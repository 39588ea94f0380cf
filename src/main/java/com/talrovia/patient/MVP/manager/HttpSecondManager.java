/*
 * Starts a manager's second request with params and reports through the listener.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.activity.BaseActivity;

import java.util.Map;

public interface HttpSecondManager {
    void getSecondHttpData(Map params, BaseActivity baseActivity, OnHttpDataListener listener);
}
