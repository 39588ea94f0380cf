// Stand-in for the Tinker hot-fix runtime (not served), which Bugly's Beta.installTinker() loads: no patch is ever applied.
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public class DefaultApplicationLike extends ApplicationLike {
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean verifyMd5,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent resultIntent) {
        // Drops every argument but the application, unlike Tinker.
        super(application);
    }
}
