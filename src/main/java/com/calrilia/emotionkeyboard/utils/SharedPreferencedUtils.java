/*
 * Reads and writes boolean switches in one private preferences file, opened afresh on each call.
 */
package com.calrilia.emotionkeyboard.utils;

import android.content.Context;

/**
 * 描述: 本地保存的开关 (one shared preferences file of the emotion keyboard module).
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "emotion_keyboard";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background; a getBoolean right after already sees the new
        // value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
