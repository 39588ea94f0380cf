package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The decoded request: query-string fields, plain form fields and the fields of the "params" form
 * field (a JSON object, see the app's SafeUtils.rerankMap), plus multipart file parts. Requests come
 * as application/x-www-form-urlencoded or multipart/form-data (see the app's EncryptInterceptor).
 */
class Request {
    /** A multipart part that carries a file name. */
    static class FilePart {
        final String filename;
        final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final Map<String, String> fields = new HashMap<>();
    final Map<String, FilePart> files = new HashMap<>();
    /** Every file part in order, also those sent under one name (e.g. "pic[]"). */
    final List<FilePart> fileList = new ArrayList<>();

    Request(HttpExchange ex) throws IOException {
        addForm(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getRawPath();
        if (path.indexOf('&') > 0) {
            addForm(path.substring(path.indexOf('&') + 1)); // the signed media links put their fields after "init&"
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type.startsWith("multipart/")) {
            addMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            addForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The field, or null. */
    String get(String name) {
        return fields.get(name);
    }

    /** The field; a failure reply when it is missing or empty. */
    String need(String name) {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw Reply.fail(Reply.FAILED, "缺少参数 " + name);
        }
        return value;
    }

    /** The field as a JSON object; the failure reply (code, msg) when it is missing or is none. */
    JSONObject jsonObject(String name, String code, String msg) {
        try {
            return JSON.parseObject(need(name));
        } catch (RuntimeException e) {
            throw Reply.fail(code, msg);
        }
    }

    /** The field as a JSON array; the failure reply (code, msg) when it is missing or is none. */
    JSONArray jsonArray(String name, String code, String msg) {
        try {
            return JSON.parseArray(need(name));
        } catch (RuntimeException e) {
            throw Reply.fail(code, msg);
        }
    }

    private void addField(String name, String value) {
        if (!name.equals("params")) {
            fields.put(name, value);
            return;
        }
        JSONObject params;
        try {
            params = JSON.parseObject(value);
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.FAILED, "params 不是 JSON 对象");
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                fields.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                addField(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /** Form values are URL-encoded, except where a WebView posts the JSON raw: then it is kept as sent. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Splits the body on the boundary; each part's headers give its name and, for files, the file name. */
    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.length();
            if (text.startsWith("--", partStart)) {
                break; // closing delimiter
            }
            int next = text.indexOf("\r\n" + delimiter, partStart);
            int headersEnd = text.indexOf("\r\n\r\n", partStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(partStart, headersEnd);
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String filename = headers.matches("(?s).*filename=\".*") ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            byte[] value = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                files.put(name, new FilePart(filename, value));
                fileList.add(files.get(name));
            } else {
                addField(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }
}
