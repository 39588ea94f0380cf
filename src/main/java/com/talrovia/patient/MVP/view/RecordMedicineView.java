/*
 * Medicine record screen contract. It shows loaded data, refreshes one item's name at a position,
 * reports errors, blocks editing, and toggles a guide view.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.RecordMedicineModel;

public interface RecordMedicineView extends LifecycleOwner {
    void showHaveData(RecordMedicineModel recordMedicineModel);

    void freshItemData(int position, String name);

    void showErrorMsg(String errorMsg);

    void showHttpError();

    void showCanNotEdit();

    void showGuideView();

    void hideGuideView();
}
