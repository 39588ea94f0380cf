/*
 * A WebChromeClient whose only addition is the callback type for handing file inputs to the
 * screen.
 */
package com.talrovia.patient.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Web client of the device pages whose file inputs are answered by the hosting screen.
 */
public class ReWebViewClient extends WebChromeClient {

    /** the screen that picks the file for a page's file input */
    public interface OpenFileChooserCallBack {
        /**
         * Receives the page's upload callback together with the input's accepted type.
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }
}
