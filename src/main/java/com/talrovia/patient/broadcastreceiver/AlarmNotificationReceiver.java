/*
 * Turns a broadcast that carries a NotificationModel into a posted notification. onReceive
 * recovers the model and builds the notification on a high-importance channel, and getTapIntent
 * picks the screen that a tap opens. The notification id is both the PendingIntent request code
 * and the notify id, so one id maps to one shown notification and one tap target.
 */
package com.talrovia.patient.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talrovia.patient.MVP.activity.RecordMedicineActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.constant.AlarmNotificationConstant;
import com.talrovia.patient.model.NotificationModel;
import com.talrovia.patient.utils.ParcelableUtil;

/**
 * Shows the notification that App.alarmNotification schedules (sleep and medicine reminders,
 * appointments) or that the push listeners broadcast. The model comes marshalled from alarms and as
 * a Parcelable from the listeners.
 */
public class AlarmNotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "alarm_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationModel model;
        // The byte-array extra is tried first, and the Parcelable extra only when the bytes are
        // absent; if neither gives a model the call ends with nothing shown.
        byte[] bytes = intent.getByteArrayExtra("notificationModel");
        if (bytes != null) {
            model = ParcelableUtil.unmarshall(bytes, NotificationModel.CREATOR);
        } else {
            model = intent.getParcelableExtra("notificationModel");
        }
        if (model == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // Android 8 and later drop notifications that have no channel; creating an existing
        // channel id again on each broadcast does not reset its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same request code,
        // so a reminder that reuses an id taps through to its newest target; Android 12 and later
        // require the mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(context, model.getNotificationId(),
                getTapIntent(context, model), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(model.getTitle())
                .setContentText(model.getSubTitle())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        manager.notify(model.getNotificationId(), notification);
    }

    /**
     * A medicine reminder opens the medicine record, the bedtime reminder (type "0") the sleep
     * diary, anything else the message tab, where pushed messages are listed.
     */
    private Intent getTapIntent(Context context, NotificationModel model) {
        Intent intent;
        if (AlarmNotificationConstant.Constants.TYPE_MEDICINE_DIARY.equals(model.getType())) {
            intent = new Intent(context, RecordMedicineActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
            // An appointment type matches neither branch, so it opens MainActivity with no extra.
            if ("0".equals(model.getType())) {
                intent.putExtra("notification_record", "1");
            } else if (!AlarmNotificationConstant.Constants.TYPE_PATIENT_APPOINTMENT.equals(model.getType())) {
                intent.putExtra("notification_discover", "1");
            }
        }
        // NEW_TASK is needed because the start comes from outside an activity; SINGLE_TOP lets a
        // MainActivity already on top take the intent instead of a new copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
