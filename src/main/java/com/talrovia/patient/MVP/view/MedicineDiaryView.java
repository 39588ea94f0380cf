/*
 * Callbacks for a medicine diary screen. A data load reports its start, then success with a list
 * or failure. Confirming a medicine and the notification switch are reported separately.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.MedicineDiaryModel;

import java.util.List;

public interface MedicineDiaryView extends LifecycleOwner {
    void onGetDataStart();

    void onGetDataSuccess(List<MedicineDiaryModel> adviceList);

    void onGetDataFailed();

    void onConfirmMedicineSuccess();

    void setNotificationEnable(boolean isEnable);
}
