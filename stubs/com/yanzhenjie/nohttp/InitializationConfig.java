/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public class InitializationConfig {
    final Context context;
    final int connectionTimeout, readTimeout, retry;
    final DBCacheStore cacheStore;
    final DBCookieStore cookieStore;
    /**
     * The executor is only stored, and no request is ever sent in this stub, unlike NoHttp, whose
     * queues use it to perform requests.
     */
    final OkHttpNetworkExecutor networkExecutor;

    private InitializationConfig(Builder b) {
        context = b.context;
        connectionTimeout = b.connectionTimeout;
        readTimeout = b.readTimeout;
        retry = b.retry;
        cacheStore = b.cacheStore;
        cookieStore = b.cookieStore;
        networkExecutor = b.networkExecutor;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int connectionTimeout = 10000, readTimeout = 10000, retry;
        private DBCacheStore cacheStore;
        private DBCookieStore cookieStore;
        private OkHttpNetworkExecutor networkExecutor;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder connectionTimeout(int ms) { connectionTimeout = ms; return this; }
        public Builder readTimeout(int ms) { readTimeout = ms; return this; }
        public Builder cacheStore(DBCacheStore store) { cacheStore = store; return this; }
        public Builder cookieStore(DBCookieStore store) { cookieStore = store; return this; }
        public Builder networkExecutor(OkHttpNetworkExecutor executor) { networkExecutor = executor; return this; }
        public Builder retry(int count) { retry = count; return this; }
        public InitializationConfig build() { return new InitializationConfig(this); }
    }
}
