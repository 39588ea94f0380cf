// Stand-in for the Sobot customer-service SDK (not served): opening a chat says that online service is unavailable.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    private static String appKey;

    /**
     * Only the app key is kept, and context and partnerid are ignored, unlike the Sobot SDK, which
     * uses both to set itself up.
     */
    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        appKey = appkey;
        Log.i("ZCSobotApi", "init " + appkey);
    }

    public static void openZCChat(Context context, Information information) {
        if (appKey == null && information.getApp_key() == null) {
            throw new IllegalStateException("initSobotSDK first");
        }
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
