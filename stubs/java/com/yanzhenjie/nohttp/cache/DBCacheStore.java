// Stand-in for NoHttp 1.1.x (not served): the response cache setting. Requests of this app always go to the network, so nothing is read from a cache.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {
    private boolean enable = true;

    /**
     * The context is ignored and nothing is stored, unlike NoHttp's store, which keeps responses
     * in SQLite.
     */
    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}
