/*
 * Three overloads of crashIfDebug: on a condition, on a message alone, or with a throwable.
 */
package com.dallevex.mtp.api;

public interface DebugApi {
    void crashIfDebug(boolean expression, String message, Object... objects);

    void crashIfDebug(String message, Object... objects);

    void crashIfDebug(Throwable throwable, String message, Object... objects);
}
