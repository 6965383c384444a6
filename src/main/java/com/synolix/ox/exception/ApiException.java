/*
 * Unchecked error carrying a message for the user, a numeric code and the underlying cause.
 */
package com.synolix.ox.exception;

/**
 * 接口错误: 给用户看的说明, 错误码和原因.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(Throwable cause, String message, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
