package com.huawei.hms.common;

/**
 * STAND-IN for HMS's ApiException: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
