/* Plain stand-in for Tencent analytics (MTA), which is not served here: called members only. */
package com.tencent.stat;

public class StatConfig {
    static boolean debug;

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }
}
