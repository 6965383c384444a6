/*
 * Holds two named HandlerExecutor instances, one for cache work and one for dispatch, plus a
 * static map from string key to Cache.
 */
package com.duowan.ark.http;

import com.dallevex.mtp.utils.HandlerExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * http指令进入的函数入口.
 */
public class HttpFunctionEntry {

    public static final HandlerExecutor cacheExecutor = new HandlerExecutor("HttpCacheThread");
    public static final HandlerExecutor dispatcherExecutor = new HandlerExecutor("HttpDispatcherThread");

    // 缓存列表记录.
    private static Map<String, Cache> cacheMap = new HashMap<String, Cache>();

}
