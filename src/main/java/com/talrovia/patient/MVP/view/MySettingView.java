/*
 * Settings screen contract that receives either the loaded index model or an error message.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.MySettingIndexModel;

public interface MySettingView extends LifecycleOwner {
    void showHaveData(MySettingIndexModel date);
    void showErrorMsg(String errorMsg);
}
