/*
 * Turns the light-status-bar flag on or off on the activity window's decor view and leaves every
 * other system UI flag as it was.
 */
package com.talrovia.patient.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar text colour.
 */
public class StatusBarUtil {

    /**
     * Dark (dark == true) or light status-bar text. Returns whether the system could apply it:
     * dark text needs Android 6.0 or later.
     */
    public static boolean setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that only this one bit changes; e.g. fullscreen
        // flags stay set.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons for a light bar, which is why it is
            // set when dark is true.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
