// Stand-in for NoHttp 1.1.x (not served): the outcome of a request: the parsed result, or the exception that stopped it.
package com.yanzhenjie.nohttp.rest;

/**
 * Only these four methods are declared, while NoHttp's Response also gives the headers, the
 * request, and cache and timing details.
 */
public interface Response<T> {
    /** The parsed reply; null when the request failed. */
    T get();

    /** true when a reply was read and parsed. */
    boolean isSucceed();

    /** Why the request failed; null when it succeeded. */
    Exception getException();

    /** The HTTP status, or 0 when no reply came. */
    int responseCode();
}
