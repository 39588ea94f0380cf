package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** The envelope the app reads: {"code":"200","msg":"…","data":…}. Thrown to answer with a failure. */
class Reply extends RuntimeException {
    static final String OK = "200";
    static final String LOGOUT = "420";   // token unknown or expired: the app logs out
    static final String MESSAGE = "440";  // the app shows msg as a toast
    static final String FAILED = "400";   // any other code is a plain failure with msg

    final String code;
    final String msg;
    final Object data;
    /** A raw reply (a web page, an audio file) is sent as it is, not in the envelope; the router serves byte ranges of it. */
    final String contentType;
    final byte[] body;

    private Reply(String code, String msg, Object data, String contentType, byte[] body) {
        super(msg, null, false, false);
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.contentType = contentType;
        this.body = body;
    }

    private Reply(String code, String msg, Object data) {
        this(code, msg, data, null, null);
    }

    static Reply raw(String contentType, byte[] body) {
        return new Reply(OK, contentType + ", " + body.length + " bytes", "", contentType, body);
    }

    /** msg must not be empty: the app treats a 200 with an empty msg as a system error. */
    static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data);
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg, "");
    }

    /** A web page (the app opens some endpoints in a WebView); body is HTML inside <body>. */
    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;color:#333}"
                + "li{margin:8px 0}button{padding:6px 14px}.tip{color:#888}</style></head><body>" + body + "</body></html>";
        return raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Text for HTML (also inside attribute values). */
    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** An object with the keys in the given order: obj("a", 1, "b", 2). */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    String toJson() {
        return JSON.toJSONString(obj("code", code, "msg", msg, "data", data == null ? "" : data));
    }
}
