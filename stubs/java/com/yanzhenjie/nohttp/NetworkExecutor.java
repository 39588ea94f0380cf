// Stand-in for NoHttp 1.1.x (not served): carries out one HTTP exchange with the timeouts, TLS and cookies of the configuration.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.util.Map;

/**
 * NoHttp's own interface takes the whole request object instead.
 */
public interface NetworkExecutor {
    /** body and contentType are null for a request without a body. */
    Network execute(RequestMethod method, String url, Map<String, String> headers, String contentType, byte[] body,
                    InitializationConfig config) throws IOException;
}
