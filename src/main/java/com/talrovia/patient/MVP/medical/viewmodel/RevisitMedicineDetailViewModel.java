/*
 * Fetches prescription medicine details in two ways. getMedicineDetail loads by prescription id
 * and publishes through the base status and data. getMedicineDetailNew loads by inquiry session id
 * from a different endpoint and publishes only to medicalStep3ModelMutableLiveData, with no status
 * change.
 */
package com.talrovia.patient.MVP.medical.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrovia.patient.MVP.medical.model.PatientPrescribeModel;
import com.talrovia.patient.MVP.model.MedicalStep3Model;
import com.talrovia.patient.MVP.viewmodel.BaseViewModel;
import com.talrovia.patient.MVP.viewmodel.Status;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class RevisitMedicineDetailViewModel extends BaseViewModel<PatientPrescribeModel> {
    /**
     * Result of getMedicineDetailNew, or null when its request fails.
     */
    public MutableLiveData<MedicalStep3Model> medicalStep3ModelMutableLiveData = new MutableLiveData<>();
    public RevisitMedicineDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMedicineDetail(String prescribe_id) {
        HsmCallback hsmCallback = new HsmCallback<PatientPrescribeModel>() {

            @Override
            public void onSuccessful(Call<PatientPrescribeModel> call, PatientPrescribeModel s) {
                // Status is set before data, and on failure both change together to FAILED and
                // null.
                setStatus(Status.SUCCESS);
                setData(s);
            }

            @Override
            public void onFail(Call<PatientPrescribeModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().getPatientPrescribe(prescribe_id).enqueue(hsmCallback);
    }
    public void getMedicineDetailNew(String order_inquiry_session_id) {
        HsmCallback hsmCallback = new HsmCallback<MedicalStep3Model>() {

            @Override
            public void onSuccessful(Call<MedicalStep3Model> call, MedicalStep3Model s) {
                medicalStep3ModelMutableLiveData.setValue(s);
            }

            @Override
            public void onFail(Call<MedicalStep3Model> call, Throwable t) {
                super.onFail(call, t);
                medicalStep3ModelMutableLiveData.setValue(null);
            }
        };
        // A failure posts null here, so observers must treat null as a failed load rather than an
        // empty result.
        RetrofitSingleton.get().costPrescribeFourOne(order_inquiry_session_id).enqueue(hsmCallback);
    }
}
