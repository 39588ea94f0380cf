// Stand-in for NoHttp 1.1.x (not served): NoHttp's log helper, writing to the Android log.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    public static void i(Object msg) {
        // This always logs, while NoHttp's Logger writes only after Logger.setDebug(true).
        Log.i("NoHttp", String.valueOf(msg));
    }
}
