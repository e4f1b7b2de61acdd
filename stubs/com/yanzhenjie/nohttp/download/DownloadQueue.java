/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.InitializationConfig;

public class DownloadQueue {
    private final InitializationConfig config;

    public DownloadQueue(InitializationConfig config) {
        this.config = config;
    }
}
