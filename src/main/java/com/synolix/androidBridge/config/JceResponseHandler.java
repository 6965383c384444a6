/*
 * Callback for a Jce request: raw reply bytes or an error.
 */
package com.synolix.androidBridge.config;

/**
 * 通用 jce 回调
 */

public interface JceResponseHandler {
    void onResponse(byte[] ret);
    void onError(int type, String errorMsg);
}
