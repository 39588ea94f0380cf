// Stand-in for NoHttp 1.1.x (not served): runs requests through OkHttp 3.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.net.URI;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpNetworkExecutor implements NetworkExecutor {

    @Override
    public Network execute(RequestMethod method, String url, Map<String, String> headers, String contentType, byte[] body,
                           InitializationConfig config) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        if (config.getSSLSocketFactory() != null) {
            builder.sslSocketFactory(config.getSSLSocketFactory(), systemTrustManager());
        }
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        URI uri = URI.create(url);
        for (Map.Entry<String, List<String>> cookie : config.cookieHeaders(uri).entrySet()) {
            for (String value : cookie.getValue()) request.addHeader(cookie.getKey(), value);
        }
        request.method(method.name(), body == null ? null : RequestBody.create(MediaType.parse(contentType), body));
        Response response = builder.build().newCall(request.build()).execute();
        Headers responseHeaders = new Headers(response.headers().toMultimap());
        config.saveCookies(uri, responseHeaders);
        return new Network(response.code(), responseHeaders, response.body().byteStream(), response);
    }

    private static X509TrustManager systemTrustManager() throws IOException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        throw new IOException("no X509TrustManager");
    }
}
