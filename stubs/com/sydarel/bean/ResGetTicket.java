/*
 * Stand-in for the UDB account SDK (com.sydarel): the login ticket (uid 0 and an empty token when
 * nobody is logged in).
 */
package com.sydarel.bean;

public class ResGetTicket {
    private final long uid;
    private final String token;
    private final int tokenType;

    public ResGetTicket(long uid, String token, int tokenType) {
        this.uid = uid;
        this.token = token;
        this.tokenType = tokenType;
    }

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getTokenType() {
        return tokenType;
    }
}
