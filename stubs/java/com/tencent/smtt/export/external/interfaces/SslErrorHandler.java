// Stand-in for the Tencent X5 web engine (not served): goes on with or stops a load that met a TLS error (hands on to android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
