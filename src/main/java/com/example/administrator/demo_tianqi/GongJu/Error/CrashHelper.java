/*
 * One shared instance is configured by the chained setTime and by init. init stores the context
 * and callback, and installs the instance as the default handler for uncaught exceptions on all
 * threads. On a crash it logs the error, sleeps for the set time, runs the callback and kills its
 * own process. uncaughtException uses context and callBack, so init must have run before any
 * crash.
 */
package com.example.administrator.demo_tianqi.GongJu.Error;

import android.content.Context;
import android.util.Log;

/**
 * Handles an uncaught exception: logs it, waits the set time, calls the CallBack and then ends the
 * process.
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {
    private static final CrashHelper INSTANCE = new CrashHelper();
    /**
     * This is 0 unless setTime is called, in which case the handler does not wait before the
     * callback.
     */
    private long time;
    private Context context;
    private CallBack callBack;

    public static CrashHelper getInstance() {
        return INSTANCE;
    }

    /** 退出前等待的毫秒数 */
    public CrashHelper setTime(long time) {
        this.time = time;
        return this;
    }

    public void init(Context context, CallBack callBack) {
        // The application context is kept because the handler lives as long as the process and
        // should not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.callBack = callBack;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHelper", "程序崩溃：" + context.getPackageName(), throwable);
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            // The interrupt flag is restored. The callback and the process kill still follow.
            Thread.currentThread().interrupt();
        }
        callBack.onCrash();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
