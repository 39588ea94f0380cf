/*
 * Gives the whole app one shared NoHttp download queue, created on first request. The method is
 * synchronized so that concurrent first calls cannot create two queues.
 */
package com.talrovia.patient.utils;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;

/**
 * The app's one NoHttp download queue (used for the new-version apk).
 */
public class CallServer {

    private static DownloadQueue downloadQueue;

    public static synchronized DownloadQueue getDownloadInstance() {
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue();
        }
        return downloadQueue;
    }
}
