/*
 * Runs on the IntentService worker thread, so the appointment request is made synchronously and
 * the alarms are set in the same pass. Each appointment is passed to App.alarmNotification with
 * its time, title and content, the PATIENT_APPOINTMENT kind, and the model's toString. Any failure
 * is logged and the run ends without a retry.
 */
package com.talrovia.patient.service;

import android.app.IntentService;
import android.content.Intent;

import com.talrovia.patient.App.App;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.model.PhoneAppointmentModel;
import com.talrovia.patient.retrofit.RetrofitSingleton;
import com.talrovia.patient.utils.LogUtil;

import java.util.List;

import retrofit2.Response;

/**
 * Fetches the user's phone appointments (Index/patientAppoint) and sets a reminder alarm half an
 * hour before each one. Each appointment gets its own data Uri, so reminders don't replace each
 * other.
 */
public class PhoneAppointmentIntentService extends IntentService {

    public PhoneAppointmentIntentService() {
        super("PhoneAppointmentIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute blocks; that is allowed here because onHandleIntent runs off the main
            // thread.
            Response<List<PhoneAppointmentModel>> response = RetrofitSingleton.get().phoneAppointments().execute();
            List<PhoneAppointmentModel> appointments = response.body();
            // Retrofit's body() is null for an unsuccessful response, so nothing is scheduled
            // then.
            if (appointments == null) {
                return;
            }
            for (PhoneAppointmentModel model : appointments) {
                App.alarmNotification(model.getNotificationTime(), model.getNotificationTitle(), model.getNotificationContent(),
                        AlarmNotificationConstant.PATIENT_APPOINTMENT, model.toString());
            }
        } catch (Exception e) {
            LogUtil.logE("PhoneAppointmentIntentService " + e.getMessage());
        }
    }
}
