// Stand-in for the Umeng share SDK (not served): reports the share in progress when the sharing screen returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * RESULT_OK: done, else cancelled.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** Request code of the sharing screen. */
    static final int REQUEST_SHARE = 0x5A;
    private UMShareListener pending;
    private SHARE_MEDIA pendingPlatform;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Starts the system's sharing screen for a share (from ShareAction) that reports to listener. */
    void startShare(Activity activity, Intent send, SHARE_MEDIA platform, UMShareListener listener) {
        pending = listener;
        pendingPlatform = platform;
        if (listener != null) listener.onStart(platform);
        activity.startActivityForResult(Intent.createChooser(send, null), REQUEST_SHARE);
    }

    /**
     * onError is never called here, while Umeng reports a failed share through it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pending == null) return;
        UMShareListener listener = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(pendingPlatform);
        } else {
            listener.onCancel(pendingPlatform);
        }
    }
}
