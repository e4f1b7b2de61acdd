/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static InitializationConfig config;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(config);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(config);
    }
}
