/*
 * Writes error lines to Android's log under the one tag "emotionkeyboard".
 */
package com.calrilia.emotionkeyboard.utils;

import android.util.Log;

/**
 * Log output of the emotion keyboard module, under one tag.
 */
public class LogUtils {

    private static final String TAG = "emotionkeyboard";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
