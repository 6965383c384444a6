/*
 * Stand-in for the UDB account SDK (com.sydarel): the results it reports to its handlers.
 * uiAction is 0 for success; any other value is a failure explained by description.
 */
package com.sydarel.core;

public class AuthEvent {

    public static class AuthBaseEvent {
        public int uiAction;
        public String uid;
        public String description = "";
    }

    public static class LoginEvent extends AuthBaseEvent {
        public String mobileMask = "";
        public ThirdPartyInfo thirdPartyInfo;
    }

    public static class ThirdPartyInfo {
        public String nickname;
        public String imageUrl;
    }

    public static class SendSmsEvent extends AuthBaseEvent {
    }

    public static class TimeoutEvent extends AuthBaseEvent {
    }

    /** A further check the account server asks for; strategy is its kind (1, 2, 4, 8, 16, 32, 64). */
    public static class NextVerify extends AuthBaseEvent {
        public int strategy;
    }
}
