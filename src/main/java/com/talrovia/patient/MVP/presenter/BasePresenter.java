/*
 * Common presenter contract: view setup plus a deprecated activity-based data load.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface BasePresenter {
    @Deprecated
    void initHttpData(BaseActivity baseActivity);

    void initView();
}
