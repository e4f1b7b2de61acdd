/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp;

public class OkHttpNetworkExecutor {
}
