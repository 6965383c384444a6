/*
 * Deliver subclass with two static executors shared by all instances: one posts to a Handler on
 * the main looper, and the other is built from a String name.
 */
package com.duowan.ark.data.strategy;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.utils.HandlerExecutor;

public class DefaultDeliver extends Deliver {

    /**
     * 与主线程相关的执行器
     */
    private static final HandlerExecutor mainExecutor;

    /**
     * 在后台线程运行的执行器
     */
    private static final HandlerExecutor backgroundExecutor;

    static {
        mainExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
        backgroundExecutor = new HandlerExecutor("http_function_background");

    }


}
