/*
 * Callback taking two values, of types P and Q, returning nothing.
 */
package com.synolix.ox.utils;

/**
 * 双参数回调
 */
public interface ACallbackPQ<P, Q> {
    void accept(P p, Q q);
}
