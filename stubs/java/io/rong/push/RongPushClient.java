// Stand-in for the RongCloud push client (not served): no vendor push channel exists in this build, so registering only logs.
package io.rong.push;

import android.content.Context;
import android.util.Log;

public class RongPushClient {
    public static void registerHWPush(Context context) {
        Log.i("RongPushClient", "HW push not available");
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
        Log.i("RongPushClient", "Mi push not available (app " + appId + ")");
    }
}
