package com.meizu.cloud.pushsdk.platform.message;

/**
 * STAND-IN for Meizu push's register status: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class RegisterStatus {

    private final String code;
    private final String message;
    private final String pushId;

    public RegisterStatus(String code, String message, String pushId) {
        this.code = code;
        this.message = message;
        this.pushId = pushId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code=" + code + ", message=" + message + ", pushId=" + pushId + "}";
    }
}
