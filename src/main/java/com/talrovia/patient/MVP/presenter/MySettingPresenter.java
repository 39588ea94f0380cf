/*
 * Settings presenter contract that adds a data load taking no activity.
 */
package com.talrovia.patient.MVP.presenter;

public interface MySettingPresenter extends BasePresenter {
    void initHttpData();
}
