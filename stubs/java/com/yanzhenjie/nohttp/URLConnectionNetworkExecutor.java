// Stand-in for NoHttp 1.1.x (not served): runs requests through HttpURLConnection.
package com.yanzhenjie.nohttp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class URLConnectionNetworkExecutor implements NetworkExecutor {

    /**
     * The method, URL, headers and body come as separate arguments, while NoHttp's
     * NetworkExecutor.execute takes the request object itself.
     */
    @Override
    public Network execute(RequestMethod method, String url, Map<String, String> headers, String contentType, byte[] body,
                           InitializationConfig config) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection && config.getSSLSocketFactory() != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(config.getSSLSocketFactory());
        }
        connection.setConnectTimeout(config.getConnectionTimeout());
        connection.setReadTimeout(config.getReadTimeout());
        connection.setRequestMethod(method.name());
        connection.setInstanceFollowRedirects(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        URI uri = URI.create(url);
        for (Map.Entry<String, List<String>> cookie : config.cookieHeaders(uri).entrySet()) {
            for (String value : cookie.getValue()) connection.addRequestProperty(cookie.getKey(), value);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        int code = connection.getResponseCode();
        Headers responseHeaders = new Headers(connection.getHeaderFields());
        config.saveCookies(uri, responseHeaders);
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new Network(code, responseHeaders, stream, new Closeable() {
            @Override
            public void close() {
                connection.disconnect();
            }
        });
    }
}
