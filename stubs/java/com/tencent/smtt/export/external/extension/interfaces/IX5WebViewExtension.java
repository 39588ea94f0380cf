// Stand-in for the Tencent X5 web engine (not served): the X5 WebView's extra settings (handed on to android.webkit).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
