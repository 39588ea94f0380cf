/*
 * Record entry screen callbacks. They show loaded data or errors, offer selection through a popup,
 * a bottom dialog of strings or a PickerViewHelper picker, and can mark the record as not
 * editable.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordIndexModel;

import java.util.List;

public interface RecordChildView extends LifecycleOwner{
    void showHaveDataView(RecordIndexModel model);
    void showErrorMsg(String msg);
    void showSelectPop();
    /**
     * p_id and c_id are passed along with the option list in the same call.
     */
    void showBottomDialog(String p_id, String c_id,List<String> list);

    void showPickerView(PickerViewHelper pickerViewHelper);

    void showCanNotEditView();

    void showErrorDataView();
}
