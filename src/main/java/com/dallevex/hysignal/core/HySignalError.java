package com.dallevex.hysignal.core;

/**
 * How a long-link request ended: type 0 answered, 1 the link was down, 2 no answer in time, 3 the
 * server refused it (the code is the server's).
 */
public class HySignalError {

    public static final int TYPE_OK = 0;
    public static final int TYPE_NO_LINK = 1;
    public static final int TYPE_TIMEOUT = 2;
    public static final int TYPE_SERVER = 3;

    private final int code;
    private final int type;

    public HySignalError(int code, int type) {
        this.code = code;
        this.type = type;
    }

    /** The error code. */
    public int getCode() {
        return code;
    }

    /** The error type. */
    public int getType() {
        return type;
    }
}
