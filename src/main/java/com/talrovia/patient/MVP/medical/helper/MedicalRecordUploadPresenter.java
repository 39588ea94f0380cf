/*
 * Presenter calls for the medical-record upload screen: set up observers and the image picker,
 * load patient info, read the three image lists, choose an image type, upload or delete an image,
 * and save the record with its medicine list.
 */
package com.talrovia.patient.MVP.medical.helper;

import android.content.Context;

import com.lzy.imagepicker.bean.ImageItem;
import com.talrovia.patient.MVP.medical.model.RecordMedicineInfo;
import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;

import java.util.ArrayList;
import java.util.List;

public interface MedicalRecordUploadPresenter {
    void clickYB();

    void initView();

    void initHttpData();

    ArrayList<ImageItem> getMzblImgList();

    ArrayList<ImageItem> getJcbgImgList();

    ArrayList<ImageItem> getZyxjImgList();

    void setImgType(String type);

    void uploadImgFile(ArrayList<ImageItem> data, Context context);

    void deleteImgFile(int index);

    String getImgSelectType();

    void savePatientRecord(List<RecordMedicineInfo> recordMedicineInfoList, RevisitPatientInfo.sendInfo patientDto);
}
