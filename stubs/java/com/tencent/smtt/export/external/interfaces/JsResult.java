// Stand-in for the Tencent X5 web engine (not served): the answer to a page's JS dialog (hands on to android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
