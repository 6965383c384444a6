package com.dallevex.mtp.hyns;

/**
 * The decoded reply of a call and the server's return code.
 */
public class NSResponse<T> {

    private final T data;
    private final int code;

    public NSResponse(T data, int code) {
        this.data = data;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
