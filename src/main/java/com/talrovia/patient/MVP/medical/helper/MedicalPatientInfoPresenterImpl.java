/*
 * Connects the patient-info screen to two view models by observing their LiveData with the view as
 * lifecycle owner and passing each change to a view callback. initView must run before the request
 * methods, or their results reach no observer on this screen. The request methods only start view
 * model calls, and results come back later through the observers. The doctor choice is held in the
 * doctor view model and is copied into the patient view model only when onChangeMainDoctor is
 * called.
 */
package com.talrovia.patient.MVP.medical.helper;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.patient.MVP.medical.model.RevisitPatientInfo;
import com.talrovia.patient.MVP.medical.model.SaveInfoResponseModel;
import com.talrovia.patient.MVP.medical.viewmodel.GetAllDoctorViewModel;
import com.talrovia.patient.MVP.medical.viewmodel.MedicalPatientInfoViewModel;
import com.talrovia.patient.model.DoctorInfoModel;

import java.util.List;

public class MedicalPatientInfoPresenterImpl implements MedicalPatientInfoPresenter {
    private MedicalPatientInfoView patientInfoView;
    private MedicalPatientInfoViewModel viewModel;
    private GetAllDoctorViewModel doctorViewModel;

    public MedicalPatientInfoPresenterImpl(MedicalPatientInfoViewModel viewModel, MedicalPatientInfoView patientInfoView, GetAllDoctorViewModel doctorViewModel) {
        this.patientInfoView = patientInfoView;
        this.viewModel = viewModel;
        this.doctorViewModel = doctorViewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(patientInfoView, new Observer<RevisitPatientInfo>() { //监听从服务器返回的病例本数据
            @Override
            public void onChanged(RevisitPatientInfo revisitPatientInfo) {
                // The record carries no status of its own, so the view model's status at the
                // moment the change arrives picks the callback; any other status value produces no
                // callback.
                switch (viewModel.getStatus()){
                    case LOADING:
                        patientInfoView.loading();
                        break;
                    case SUCCESS:
                        patientInfoView.onGetPatientInfoSuccess(revisitPatientInfo);
                        break;
                    case FAILED:
                        patientInfoView.onGetPatiengInfoFailed();
                        break;
                }
            }
        });
        viewModel.patientInfoReturnData.observe(patientInfoView, new Observer<SaveInfoResponseModel>() { //监听病例本保存是否成功的状态变化
            @Override
            public void onChanged(SaveInfoResponseModel model) {
                // A null response is treated as a failed save.
                if (model != null)
                    patientInfoView.onSaveInfoSuccess(model);
                else
                    patientInfoView.onSaveInfoFailed();
            }
        });

        doctorViewModel.getData().observe(patientInfoView, new Observer<List<DoctorInfoModel>>() {
            @Override
            public void onChanged(List<DoctorInfoModel> doctorInfoModels) {
                // Only a null list means the doctor request failed; an empty list still goes to
                // the success callback.
                if (doctorInfoModels != null)
                    patientInfoView.onGetDoctorInfoSuccess(doctorInfoModels);
                else
                    patientInfoView.onGetDoctorInfoFailed();
            }
        });
    }

    @Override
    public void requestPatientInfo() {
        viewModel.getPatientInfo();
    }

    @Override
    public void sendPatientInfoToServer(RevisitPatientInfo.sendInfo info) {
        viewModel.sendPatientInfo(info);
    }

    @Override
    public void getAllDoctorInfo() {
        doctorViewModel.getDoctorInfo();
    }

    @Override
    public void onChangeMainDoctor() {
        // TextUtils.isEmpty is true for both null and an empty string, so either case leaves the
        // main doctor id in the patient view model unchanged.
        if (!TextUtils.isEmpty(doctorViewModel.doctorIdLiveData.getValue()))
            viewModel.changeMainDoctorId(doctorViewModel.doctorIdLiveData.getValue()); //不为空则保存选择的主治医生的Id
    }
}
