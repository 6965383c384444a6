/*
 * Checked throwable that pairs an integer error code with its cause, whose text becomes the
 * message.
 */
package com.synolix.ox.net;

/**
 * 网络错误: OXErrorHandler 给出的错误码和原始异常.
 */
public class OXError extends Throwable {
    private final int code;

    public OXError(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
