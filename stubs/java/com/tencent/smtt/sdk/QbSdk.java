// Stand-in for the Tencent X5 web engine (not served): no X5 core is downloaded; initX5Environment reports the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        Log.i("QbSdk", "X5 core not available: using the system WebView");
        // Both callbacks run at once, before this method returns. QbSdk calls them later, once the
        // core has finished loading.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
