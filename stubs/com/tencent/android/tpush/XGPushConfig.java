/* Plain stand-in for the Tencent XG push SDK (not served here, and no push server can be reached): called members only. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
