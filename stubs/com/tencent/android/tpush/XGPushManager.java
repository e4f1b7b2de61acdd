/* Plain stand-in for the Tencent XG push SDK (not served here, and no push server can be reached): called members only. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    private static XGPushNotifactionCallback callback;

    /** With no push server to register with, registration always fails. */
    public static void registerPush(Context context, XGIOperateCallback operateCallback) {
        operateCallback.onFail(null, -502, "no push server");
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback notifactionCallback) {
        callback = notifactionCallback;
    }

    /** Hands a message on as the push service would: to the callback, or shown at once without one. */
    public static void onMessage(Context context, int id, String title, String content, String customContent) {
        XGNotifaction notifaction = new XGNotifaction(context, id, title, content, customContent);
        if (callback != null) callback.handleNotify(notifaction);
        else notifaction.doNotify();
    }
}
