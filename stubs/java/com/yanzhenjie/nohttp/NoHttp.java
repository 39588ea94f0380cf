// Stand-in for NoHttp 1.1.x (not served): the entry: global setup, request and download factories, synchronous execution and queues.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.RestResponse;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class NoHttp {
    private static InitializationConfig config;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    public static InitializationConfig getInitializeConfig() {
        if (config == null) throw new IllegalStateException("NoHttp.initialize() has not been called");
        return config;
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(3);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /** isRange: go on from a part file left by an earlier try; isDeleteOld: replace an existing file. */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
    }

    /** Runs the request on the calling thread. An HTTP status of 400 or more counts as a failure. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        int code = 0;
        try {
            // An empty header map goes to the executor, so only cookies reach the server, while
            // NoHttp also sends the request's own headers.
            Network network = getInitializeConfig().getNetworkExecutor().execute(request.getRequestMethod(), request.url(),
                    new HashMap<String, String>(), request.getContentType(), request.getBody(), getInitializeConfig());
            try {
                code = network.getResponseCode();
                byte[] body = readAll(network.getStream());
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " " + request.url());
                }
                return new RestResponse<>(request.parseResponse(network.getHeaders(), body), null, code);
            } finally {
                network.close();
            }
        } catch (Exception e) {
            return new RestResponse<>(null, e, code);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
