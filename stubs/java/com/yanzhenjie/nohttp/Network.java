// Stand-in for NoHttp 1.1.x (not served): one HTTP exchange as an executor returns it: status, headers and the body stream.
package com.yanzhenjie.nohttp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class Network implements Closeable {
    private final int responseCode;
    private final Headers headers;
    private final InputStream stream;
    private final Closeable connection;

    public Network(int responseCode, Headers headers, InputStream stream, Closeable connection) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.stream = stream;
        this.connection = connection;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Headers getHeaders() {
        return headers;
    }

    public InputStream getStream() {
        return stream;
    }

    /** The body length from Content-Length, or -1. */
    public long getContentLength() {
        try {
            String length = headers.getValue("Content-Length");
            return length == null ? -1 : Long.parseLong(length.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void close() throws IOException {
        if (stream != null) stream.close();
        if (connection != null) connection.close();
    }
}
