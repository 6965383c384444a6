/*
 * Error type that carries an integer code besides a message and cause; toString shows only the
 * code.
 */
package com.dallevex.hybrid.webview.core;

/**
 * Extends Error, so catch (Exception) blocks do not catch it.
 */
public class JceError extends Error {

    private int code;

    public JceError(int code, String msg, Throwable throwable) {
        super(msg, throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "JceError{" +
                "code=" + code +
                '}';
    }
}
