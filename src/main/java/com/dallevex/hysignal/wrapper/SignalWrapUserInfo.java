package com.dallevex.hysignal.wrapper;

/**
 * The logged-in user on the long link: its uid, token and token type.
 */
public class SignalWrapUserInfo {

    public final long uid;
    public final String token;
    public final int tokenType;

    public SignalWrapUserInfo(long uid, String token, int tokenType) {
        this.uid = uid;
        this.token = token;
        this.tokenType = tokenType;
    }
}
