/*
 * Host hook that opens a native page by name with arguments.
 */
package com.synolix.androidBridge.config;

import java.util.Map;

/**
 * Native 页面跳转
 */

public interface OpenNativePageHandler {

    void open(String page, Map<String, Object> args);
}
