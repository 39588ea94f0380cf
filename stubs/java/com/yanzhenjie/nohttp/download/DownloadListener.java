// Stand-in for NoHttp 1.1.x (not served): what a DownloadQueue reports for one download, on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    /** isResume: the file goes on from rangeSize bytes already there; allCount: full size or -1. */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress in percent (0 when the size is unknown), downCount bytes of allCount. */
    void onProgress(int what, int progress, long downCount, long allCount);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
