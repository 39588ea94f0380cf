// Stand-in for the Baidu mobile statistics SDK (not served): no analytics service is reached from this build; it logs.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void setUserId(Context context, String userId) {
        // Unlike the Baidu SDK, which records the user id for its statistics, this stub only
        // writes it to the log.
        Log.i("StatService", "user " + userId);
    }
}
