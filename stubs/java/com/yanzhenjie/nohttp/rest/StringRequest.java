// Stand-in for NoHttp 1.1.x (not served): a request whose reply is read as text (the charset of Content-Type, else UTF-8).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(Headers headers, byte[] body) throws Exception {
        String charset = "UTF-8";
        String contentType = headers.getValue("Content-Type");
        if (contentType != null) {
            Matcher matcher = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
            if (matcher.find()) charset = matcher.group(1);
        }
        return new String(body, charset);
    }
}
