/*
 * Callbacks for a screen listing doctor advice items, with VIP type, tips and an extra string
 * value pushed in. Two older callbacks remain but are marked deprecated.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.DoctorAdviceIndexModel;

import java.util.List;

public interface MissionHaveView extends LifecycleOwner {
    void judgeIsVip(String type);

    // 弃用
    @Deprecated
    void onNoAdviceToday();

    // 废弃
    @Deprecated
    void onNotGetFutureAdvice();

    void onGetAdviceSuccess(int lastPostition, List<DoctorAdviceIndexModel> adviceList);

    void setSMWS(String sMWS);

    void showTips(String s);
}
