/*
 * Reads a string from the app's default preferences. An absent key gives an empty string rather
 * than null.
 */
package com.talrovia.patient.activity.videodoctor;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's default preferences, where the location helper keeps the last longitude and
 * latitude.
 */
public class SharedPreferenceUtils {

    public static String getStringValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
