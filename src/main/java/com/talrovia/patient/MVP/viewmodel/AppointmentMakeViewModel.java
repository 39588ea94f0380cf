/*
 * Fetches the patient's appointment data with a request that takes no parameters and publishes it
 * through the inherited status and data. A failed request gives null data and FAILED status.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrovia.patient.MVP.model.PatientAppointmentModel;
import com.talrovia.patient.retrofit.HsmCallback;
import com.talrovia.patient.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class AppointmentMakeViewModel extends BaseViewModel<PatientAppointmentModel> {
    public AppointmentMakeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request. setStatus runs before setData so that an observer reacting
     * to the data sees the status for the same response.
     */
    public void requestData() {
        HsmCallback<PatientAppointmentModel> callback = new HsmCallback<PatientAppointmentModel>() {
            @Override
            public void onSuccessful(Call<PatientAppointmentModel> call, PatientAppointmentModel body) {
                setStatus(Status.SUCCESS);
                setData(body);
            }

            // Only delegates to the base callback.
            @Override
            public void onFinish(Call<PatientAppointmentModel> call) {
                super.onFinish(call);
            }

            @Override
            public void onFail(Call<PatientAppointmentModel> call, Throwable t) {
                super.onFail(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get().patientAppointment().enqueue(callback);
    }
}
