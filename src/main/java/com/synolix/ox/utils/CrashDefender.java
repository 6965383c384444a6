/*
 * Chains a logging step in front of whatever default uncaught-exception handler was already
 * installed.
 */
package com.synolix.ox.utils;

import android.app.Application;

import timber.log.Timber;

/**
 * 未捕获异常先写入日志 (带进程信息), 再交给原来的处理器.
 */
public class CrashDefender {

    public static void install(Application app, boolean isMainProcess) {
        // The previous handler is captured before the replacement; if there was none, the
        // exception is only logged.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Timber.tag("CrashDefender").e(e, "uncaught in %s (main process: %s), thread %s",
                    app.getPackageName(), isMainProcess, thread.getName());
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
