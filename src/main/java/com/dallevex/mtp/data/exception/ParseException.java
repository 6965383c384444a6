package com.dallevex.mtp.data.exception;

/**
 * An answer that arrived but could not be read into the response type.
 */
public class ParseException extends DataException {

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseException(Throwable cause) {
        super(cause);
    }
}
