/*
 * Lists the doctors from GetAllDoctorViewModel inside a selection fragment, then opens a revisit
 * with the one the user confirms. initHttpData starts the doctor request, and each successful
 * answer swaps in a new MedicalSelectDoctorFragment. Closing that fragment either asks
 * MedicalRevisitDocViewModel for the revisit or finishes this screen. The revisit answer either
 * shows a blocking tip and keeps the user here, or opens MedicalRevisitStepActivity and closes
 * this activity. Both view models are created in initView, which must therefore run before
 * initHttpData.
 */
package com.talrovia.patient.MVP.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talrovia.patient.MVP.fragment.MedicalSelectDoctorFragment;
import com.talrovia.patient.MVP.medical.viewmodel.GetAllDoctorViewModel;
import com.talrovia.patient.MVP.model.MedicalRevisitDoctorModel;
import com.talrovia.patient.MVP.viewmodel.MedicalRevisitDocViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.DoctorInfoModel;
import com.talrovia.patient.view.dialog.AlertDialog;

import java.util.List;

/**
 * 在线复诊 without a doctor chosen: pick the attending doctor from Revisit/getDoctorList, then go
 * on into the revisit steps with that doctor, as the doctor profile does.
 */
public class MedicalRevisitDoctorActivity extends BaseActivity {
    private GetAllDoctorViewModel doctorViewModel;
    private MedicalRevisitDocViewModel revisitViewModel;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_medical_revisit_doctor;
    }

    @Override
    protected void initView() {
        setMyTitle("选择复诊医生");
        doctorViewModel = ViewModelProviders.of(this).get(GetAllDoctorViewModel.class);
        revisitViewModel = ViewModelProviders.of(this).get(MedicalRevisitDocViewModel.class);
        doctorViewModel.getData().observe(this, new Observer<List<DoctorInfoModel>>() {
            @Override
            public void onChanged(List<DoctorInfoModel> doctorInfoModels) {
                // Answers with any other status are dropped, so a failed request leaves the
                // container empty.
                if (doctorViewModel.getStatus() == Status.SUCCESS) {
                    // The fragment reads the list now held by the view model.
                    getSupportFragmentManager().beginTransaction().replace(R.id.revisit_doctor_container,
                            MedicalSelectDoctorFragment.start(new MedicalSelectDoctorFragment.CallBack() {
                                @Override
                                public void onClose(boolean isSave) {
                                    if (isSave) {
                                        // The progress dialog opened here is closed by the revisit
                                        // observer below, on success and on failure alike.
                                        showProgressDialog();
                                        revisitViewModel.getBaseHttpData();
                                    } else {
                                        removeActivity(MedicalRevisitDoctorActivity.this);
                                    }
                                }
                            }, null)).commitAllowingStateLoss();
                }
            }
        });
        revisitViewModel.getData().observe(this, new Observer<MedicalRevisitDoctorModel>() {
            @Override
            public void onChanged(MedicalRevisitDoctorModel doctorModel) {
                dismissProgressDialog();
                // A failed or empty answer ends here, with nothing shown beyond the closed
                // progress dialog.
                if (revisitViewModel.getStatus() != Status.SUCCESS || doctorModel == null) {
                    return;
                }
                if (!TextUtils.isEmpty(doctorModel.tips)) {
                    // The tip dialog cannot be dismissed by back or by outside taps, and its
                    // button only closes it, so the user stays on this screen.
                    new AlertDialog(MedicalRevisitDoctorActivity.this, 0).builder()
                            .setCancelable(false)
                            .setMsg(doctorModel.tips)
                            .setTitle("提示")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else {
                    // stage and revisitid come straight from the server's answer; this screen is
                    // removed after the start so that back from the steps does not return to it.
                    MedicalRevisitStepActivity.start(MedicalRevisitDoctorActivity.this, false, doctorModel.stage, doctorModel.revisitid);
                    removeActivity(MedicalRevisitDoctorActivity.this);
                }
            }
        });
    }

    @Override
    protected void initHttpData() {
        doctorViewModel.getDoctorInfo();
    }
}
