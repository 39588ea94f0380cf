/*
 * Screen callbacks that the record-upload presenter invokes for upload, delete, save and
 * patient-info results; as a LifecycleOwner, the view scopes the presenter's observers to its
 * lifecycle.
 */
package com.talrovia.patient.MVP.medical.helper;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public interface MedicalRecordUploadView extends LifecycleOwner {
    void onUploadImgSuccess();
    void onUploadImgFailed();
    void showErrorMsg(String msg);
    void onDeleteImgSuccess();
    /**
     * isNull is true when the delete result was null and false when it was -1.
     */
    void onDeleteImgFailed(boolean isNull);
    /**
     * The arguments are the current sizes of the three image lists, in this order.
     */
    void showItemRightText(int mzblCount, int jcbgCount, int zyxjCount);
    void initRecyclerView();
    void onSaveRecordSuccess(SaveInfoResponseModel model);
    void onSaceRecordFailed();
    @Deprecated
    void onGetDoctorInfoSuccess(List<DoctorInfoModel> doctorList);
    @Deprecated
    void onGetDoctorInfoFailed();
    void showDialog(String tips);
    void onGetPatientInfoSuccess(RevisitPatientInfo revisitPatientInfo, String isFirst);
}
