package com.dallevex.hysignal.wrapper;

/**
 * The logged-in user on the long link: b the uid, c the token, d the token type.
 */
public class SignalWrapUserInfo {

    public final long b;
    public final String c;
    public final int d;

    public SignalWrapUserInfo(long b, String c, int d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
