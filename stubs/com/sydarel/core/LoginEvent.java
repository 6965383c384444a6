/*
 * Stand-in for the UDB account SDK (com.sydarel): the messages handlers receive.
 * LoginResNGEvent comes as message 110004; uSrvResCode 4 means it carries an AuthEvent.
 * ETLoginKickoff comes as message 10019 when the account is signed in elsewhere.
 */
package com.sydarel.core;

public class LoginEvent {
    public static final int MSG_AUTH_RES = 110004;
    public static final int MSG_KICKOFF = 10019;
    public static final int RES_AUTH_EVENT = 4;

    public static class LoginResNGEvent {
        public int uSrvResCode;
    }

    public static class ETLoginKickoff {
        public byte[] strReason = new byte[0];
    }
}
