/*
 * Both methods concatenate every message part through StringBuilder.append with no separator, so a
 * null part prints as "null"; e also hands the throwable to Log for its stack trace.
 */
package com.media.universalmediaplayer.utils;

import android.util.Log;

/**
 * Logging for the player library: the message parts are joined into one log line.
 */
public class LogHelper {

    public static void d(String tag, Object... messages) {
        Log.d(tag, join(messages));
    }

    public static void e(String tag, Throwable t, Object... messages) {
        Log.e(tag, join(messages), t);
    }

    private static String join(Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object m : messages) {
            sb.append(m);
        }
        return sb.toString();
    }
}
