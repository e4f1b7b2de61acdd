/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {
    private final Context context;
    private boolean enable;

    public DBCacheStore(Context context) {
        this.context = context;
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
