/*
 * A hook that CrashHelper calls after an uncaught exception, just before it ends the process.
 */
package com.example.administrator.demo_tianqi.GongJu.Error;

public interface CallBack {
    /** 程序崩溃后、进程结束前调用 */
    void onCrash();
}
