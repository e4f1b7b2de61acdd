/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

public class DBCookieStore {
    private final Context context;
    private boolean enable;

    public DBCookieStore(Context context) {
        this.context = context;
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
