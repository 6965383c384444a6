/*
 * Checked throwable that carries an integer code and type plus an optional reason, all rendered by
 * toString.
 */
package com.synolix.ark.moduleservice;

public class ArkException extends Throwable {
    private String reason;
    private int code;
    private int type;

    public ArkException(int code, int type) {
        this.code = code;
        this.type = type;
    }

    public ArkException(int code, int type, String reason) {
        this.code = code;
        this.type = type;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    /**
     * The message is the toString form; for example, new ArkException(404, 1) leaves reason null
     * and yields ArkException{reason='null', code=404, type=1}.
     */
    @Override
    public String getMessage() {
        return toString();
    }

    @Override
    public String toString() {
        return "ArkException{" +
                "reason='" + reason + '\'' +
                ", code=" + code +
                ", type=" + type +
                '}';
    }
}
