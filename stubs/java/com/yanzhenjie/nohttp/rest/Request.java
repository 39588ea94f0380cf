// Stand-in for NoHttp 1.1.x (not served): a request: URL, method and the fields it sends (form fields, or multipart when a file is added).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final String boundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value == null ? "" : value));
    }

    public void add(String key, File file) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, file));
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    private boolean hasFile() {
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof File) return true;
        }
        return false;
    }

    /** null when the request sends no body (GET). */
    public String getContentType() {
        if (method == RequestMethod.GET) return null;
        return hasFile() ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() throws IOException {
        // Parameters added to a GET request are dropped here: they go neither into a body nor into
        // url(), while NoHttp appends them to the URL as a query string.
        if (method == RequestMethod.GET) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!hasFile()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> param : params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            }
            out.write(form.toString().getBytes("UTF-8"));
            return out.toByteArray();
        }
        for (Map.Entry<String, Object> param : params) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } finally {
                    in.close();
                }
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                out.write(((String) param.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    /** Turns the body of a reply into the result. */
    public abstract T parseResponse(Headers headers, byte[] body) throws Exception;
}
