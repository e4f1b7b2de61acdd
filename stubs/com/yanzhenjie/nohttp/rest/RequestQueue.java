/* Stand-in for NoHttp, which no registry here serves: only the set-up members App calls. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.InitializationConfig;

public class RequestQueue {
    private final InitializationConfig config;

    public RequestQueue(InitializationConfig config) {
        this.config = config;
    }
}
