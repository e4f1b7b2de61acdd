/* Plain stand-in for the Tencent XG push SDK (not served here, and no push server can be reached): called members only. */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
