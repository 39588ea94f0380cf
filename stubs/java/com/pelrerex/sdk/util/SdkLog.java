// Stand-in for the pelrerex device SDK (not served): the SDK's switchable log.
package com.pelrerex.sdk.util;

import android.util.Log;

public class SdkLog {
    private static boolean sEnable;

    public static void setLogEnable(boolean enable) {
        sEnable = enable;
    }

    public static void log(String msg) {
        if (sEnable) {
            Log.d("SdkLog", msg);
        }
    }
}
