/*
 * Environment contract: crashIfDebug variants with format arguments, plus isSnapshot.
 */
package com.dallevex.oak.componentkit.service;

public interface IEnv {
    void crashIfDebug(String message, Object... objects);

    void crashIfDebug(Throwable e, String message, Object... objects);

    boolean isSnapshot();
}
