/*
 * Lifecycle-aware callbacks for adding or editing a medicine reminder: initial data with an
 * add-or-edit flag, chosen reminder times, stop and save results, loaded edit data, a pop-up
 * dialog for a MedicineSaveModel and toast messages.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.model.MedicineAddData;
import com.talrovia.patient.model.MedicineSaveModel;

import java.util.ArrayList;

public interface AddMedicineView extends LifecycleOwner{
    abstract void initData(ArrayList<String> data,ArrayList<String>data2,String isAddOrEdit);
    abstract void setSelectMedicineTimeUI(int position, String houre, String min);
    abstract void stopMedicineSuccess();
    abstract void showPopDialog(MedicineSaveModel model);
    abstract void editMedicineRemindTime(String time);
    abstract void showNoticeToast(String message);
    abstract void saveMedicineSuccess();
    abstract void editGetDataSuccess(MedicineAddData model);
}
