// Stand-in for NoHttp 1.1.x (not served): the global settings (timeouts, TLS, cache and cookie stores, executor) given to NoHttp.initialize.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class InitializationConfig {
    private final Context context;
    private final int connectionTimeout;
    private final int readTimeout;
    private final SSLSocketFactory sslSocketFactory;
    /**
     * Kept but never read here, so no response is cached, while NoHttp stores and serves cached
     * responses through this store.
     */
    private final DBCacheStore cacheStore;
    private final DBCookieStore cookieStore;
    private final NetworkExecutor networkExecutor;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
        sslSocketFactory = builder.sslSocketFactory;
        cacheStore = builder.cacheStore;
        cookieStore = builder.cookieStore;
        networkExecutor = builder.networkExecutor != null ? builder.networkExecutor : new URLConnectionNetworkExecutor();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public NetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    Map<String, List<String>> cookieHeaders(URI uri) {
        if (cookieStore == null || !cookieStore.isEnable()) return Collections.emptyMap();
        return cookieStore.cookieHeaders(uri);
    }

    void saveCookies(URI uri, Headers headers) {
        if (cookieStore != null && cookieStore.isEnable()) cookieStore.save(uri, headers);
    }

    public static class Builder {
        private final Context context;
        private int connectionTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private SSLSocketFactory sslSocketFactory;
        private DBCacheStore cacheStore;
        private DBCookieStore cookieStore;
        private NetworkExecutor networkExecutor;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Milliseconds. */
        public Builder connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return this;
        }

        /** Milliseconds. */
        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory) {
            sslSocketFactory = factory;
            return this;
        }

        public Builder cacheStore(DBCacheStore store) {
            cacheStore = store;
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            cookieStore = store;
            return this;
        }

        /** The last executor given is the one used. */
        public Builder networkExecutor(NetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
