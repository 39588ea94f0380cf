// Stand-in for the Tencent X5 web engine (not served): a TLS error met while loading a page (hands on to android.net.http.SslError).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
