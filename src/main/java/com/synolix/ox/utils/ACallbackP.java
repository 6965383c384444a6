/*
 * Callback taking one value of type T, returning nothing.
 */
package com.synolix.ox.utils;

/**
 * 单参数回调
 */
public interface ACallbackP<T> {
    void call(T t);
}
