/* Plain stand-in for Tencent analytics (MTA), which is not served here: called members only. */
package com.tencent.stat;

import android.app.Application;

public class StatService {
    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
