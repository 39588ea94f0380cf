// Stand-in for NoHttp 1.1.x (not served): keeps the cookies servers set, for the life of the process, and sends them back.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBCookieStore {
    /**
     * Cookies live only in memory here, while NoHttp's DBCookieStore keeps them in an SQLite
     * database across restarts.
     */
    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    private boolean enable = true;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    /** The Cookie request header for uri (empty when there is none). */
    public Map<String, List<String>> cookieHeaders(URI uri) {
        try {
            return cookieManager.get(uri, new HashMap<String, List<String>>());
        } catch (IOException e) {
            return new HashMap<>();
        }
    }

    public void save(URI uri, Map<String, List<String>> responseHeaders) {
        try {
            cookieManager.put(uri, responseHeaders);
        } catch (IOException ignored) {
        }
    }
}
