/*
 * Holds who uses the app as a fixed value: a uid, whether they are logged in, a token and its
 * type. Values are set on the nested Builder and copied into the object by build(), and the object
 * has no setters.
 */
package com.dallevex.mtp.hyns.api;

/**
 * Who uses the app: NS sends it when the long link says hello.
 */
public interface NSUserInfoApi {

    class NSUserInfo {
        private final long uid;
        private final boolean login;
        private final String token;
        private final int tokenType;

        private NSUserInfo(Builder builder) {
            uid = builder.uid;
            login = builder.login;
            token = builder.token;
            tokenType = builder.tokenType;
        }

        public long getUid() {
            return uid;
        }

        public boolean isLogin() {
            return login;
        }

        public String getToken() {
            return token;
        }

        public int getTokenType() {
            return tokenType;
        }

        public static class Builder {
            private long uid;
            private boolean login;
            /**
             * The token starts as an empty string rather than null, so a user built without
             * setToken returns "" from getToken; uid and tokenType start at 0 and login at false.
             */
            private String token = "";
            private int tokenType;

            public Builder setUid(long uid) {
                this.uid = uid;
                return this;
            }

            public Builder setLogin(boolean login) {
                this.login = login;
                return this;
            }

            public Builder setToken(String token) {
                this.token = token;
                return this;
            }

            public Builder setTokenType(int tokenType) {
                this.tokenType = tokenType;
                return this;
            }

            public NSUserInfo build() {
                return new NSUserInfo(this);
            }
        }
    }
}
