/*
 * Reads the video-doctor token from the private preferences file video_doctor_config under the key
 * logined_token. A writer must use that same file name and key, or the token will not be found.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Context;

/**
 * What this device keeps about the video-doctor (HH) sign-in.
 */
public class LocalConfig {
    private static final String PREFERENCES = "video_doctor_config";
    private static final String KEY_LOGINED_TOKEN = "logined_token";

    /**
     * The token of the user signed in to the video doctor, or null when none is stored.
     */
    public static String getLoginedToken(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LOGINED_TOKEN, null);
    }
}
