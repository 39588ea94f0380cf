// Stand-in for the Tencent X5 web engine (not served): page progress, title and JS dialogs (fed by android.webkit).
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** true: the app shows the alert; false: the WebView's own dialog does. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
