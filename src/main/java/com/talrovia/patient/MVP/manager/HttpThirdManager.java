/*
 * Starts a manager's third request with params and reports through the listener.
 */
package com.talrovia.patient.MVP.manager;

import com.talrovia.patient.activity.BaseActivity;

import java.util.Map;

public interface HttpThirdManager {
    void getThirdHttpData(Map params, BaseActivity baseActivity, OnHttpDataListener listener);
}
