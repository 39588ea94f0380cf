/*
 * Paged record list screen contract. setData receives the records together with their page number,
 * and selection uses a bottom dialog or a picker, as in RecordChildView.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.MVP.model.RecordModel;

import java.util.List;

public interface RecordMoreView extends LifecycleOwner {
    void showErrorMsg(String errorMsg);

    void setData(List<RecordModel> list,int page);

    void showBottomDialog(String p_id, String c_id,List<String> list);

    void showPickerView(PickerViewHelper pickerViewHelper);
}
