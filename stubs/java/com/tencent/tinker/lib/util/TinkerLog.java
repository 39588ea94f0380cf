// Stand-in for the Tinker hot-fix runtime (not served), which Bugly's Beta.installTinker() loads: its log goes to logcat.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public interface TinkerLogImp {
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
