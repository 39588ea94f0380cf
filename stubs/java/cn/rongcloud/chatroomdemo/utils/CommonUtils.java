// Stand-in for the RongCloud chatroom demo module (not served): small helpers.
package cn.rongcloud.chatroomdemo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class CommonUtils {
    /** The android.resource:// URI of a drawable. */
    public static Uri getUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
