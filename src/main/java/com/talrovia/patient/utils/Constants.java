package com.talrovia.patient.utils;

import com.talrovia.patient.PelrerexApplication;

import java.io.File;

/**
 * Keys and paths of the device module.
 */
public class Constants {
    /** keep device screens over the lock screen */
    public static final String SP_KEY_KEEP_ACTIVITY_FRONT = "sp_key_keep_activity_front";
    /** the EW201W wake-up light alarm saved locally */
    public static final String WAKEUP_LIGHT_ALARM_KEY = "wakeup_light_alarm_key";
    /** downloaded sleep-aid music, one file per track id */
    public static final String MUSIC_DIR = new File(PelrerexApplication.getInstance().getFilesDir(), "music").getPath();
}
