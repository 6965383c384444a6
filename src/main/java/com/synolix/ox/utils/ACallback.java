/*
 * Callback with no arguments and no result.
 */
package com.synolix.ox.utils;

/**
 * 无参回调
 */
public interface ACallback {
    void call();
}
