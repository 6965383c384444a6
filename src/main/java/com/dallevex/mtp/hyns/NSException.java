package com.dallevex.mtp.hyns;

/**
 * A call that failed: no connection, a timeout, a bad reply or a server return code other than 0
 * (the cause is then a {@link com.dallevex.mtp.hyns.wup.WupError}).
 */
public class NSException extends Exception {

    public NSException(String message) {
        super(message);
    }

    public NSException(String message, Throwable cause) {
        super(message, cause);
    }
}
