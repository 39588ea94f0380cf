/*
 * Declares a device binding screen's actions: showing the rebind view, binding a device by type
 * and uid, and initial view setup.
 */
package com.talrovia.patient.MVP.presenter;

import com.talrovia.patient.activity.BaseActivity;

public interface ActivitySleepBedBindPresenter {
    /**
     * 展示重新绑定界面
     */
    void showRebindView();

    /**
     * 绑定设备类型
     */
    void bindSleepBed(String type, String uid);

    /**
     * 初始化界面
     *
     * @param baseActivity 　Activity
     */
    void initView(BaseActivity baseActivity);
}
