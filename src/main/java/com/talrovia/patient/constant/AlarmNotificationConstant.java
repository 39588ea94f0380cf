/*
 * Ties each alarm notification kind to a type string and a fixed notification id, and builds a
 * data Uri from that type plus an item id. The four medicine-diary entries share one type from the
 * nested Constants class and differ only by id. The ids run consecutively from 970845421 to
 * 970845425, one per constant.
 */
package com.talrovia.patient.constant;

import android.net.Uri;

/**
 * 闹钟通知常量类
 */

public enum  AlarmNotificationConstant {
    MEDICINE_DIARY_MORNING(Constants.TYPE_MEDICINE_DIARY,
            970845421),
    MEDICINE_DIARY_NOON(Constants.TYPE_MEDICINE_DIARY,
            970845422),
    MEDICINE_DIARY_NIGHT(Constants.TYPE_MEDICINE_DIARY,
            970845423),
    MEDICINE_DIARY_BEFORE_SLEEP(Constants.TYPE_MEDICINE_DIARY,
            970845424),
    PATIENT_APPOINTMENT(Constants.TYPE_PATIENT_APPOINTMENT,
            970845425);
    private final String type;
    private final int notificationId;

    AlarmNotificationConstant(String type, int notificationId) {
        this.type = type;
        this.notificationId = notificationId;
    }

    public String getType() {
        return type;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * The type becomes the Uri host and id is appended as a single path segment, so
     * PATIENT_APPOINTMENT with id "7" yields a Uri ending in patient_appointment/7; each call
     * parses and builds a new Uri.
     */
    public Uri getDataUri(String id) {
        return Uri.parse("com.langgan.haoshuimian://" + type).buildUpon().appendPath(id).build();
    }

    /**
     * Static, so this one mutable flag is shared by every constant and the whole process rather
     * than held per entry.
     */
    public static boolean isSet =false;


    public static class Constants {
        public static final String TYPE_MEDICINE_DIARY = "medicine_diary";
        public static final String TYPE_PATIENT_APPOINTMENT = "patient_appointment";

    }


}
