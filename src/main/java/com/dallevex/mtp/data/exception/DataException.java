package com.dallevex.mtp.data.exception;

/**
 * A request that failed: the transport, the server's answer or reading it.
 */
public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
