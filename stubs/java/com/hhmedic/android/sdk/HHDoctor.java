// Stand-in for the HH Medic video-doctor SDK (not served): token sign-in; the vendor's call service is out of reach.
package com.hhmedic.android.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.hhmedic.android.sdk.config.HHSDKOptions;
import com.hhmedic.android.sdk.listener.HHLoginListener;

/**
 * Signs a user in by token once the SDK is started; opening the video-doctor call or the record pages says they are unavailable.
 */
public class HHDoctor {
    private static HHSDKOptions options;
    private static String userToken;

    public static void init(Context context, HHSDKOptions sdkOptions) {
        options = sdkOptions;
    }

    public static void login(Context context, String token, HHLoginListener listener) {
        if (options == null) {
            listener.onError("SDK not started");
        } else if (TextUtils.isEmpty(token)) {
            listener.onError("empty user token");
        } else {
            // Any non-empty token is accepted without contacting a server, while the real SDK
            // checks the sign-in with its service.
            userToken = token;
            listener.onSuccess();
        }
    }

    /** Opens the video-doctor call screen for the signed-in user. */
    public static void message(Context context) {
        Toast.makeText(context, userToken == null ? "请先登录" : "视频医生服务暂不可用", Toast.LENGTH_SHORT).show();
    }

    /** The address of the user's medical-record list: none can be reached here, so a blank page. */
    public static String getAllMedics(Context context, String token) {
        return "about:blank";
    }
}
