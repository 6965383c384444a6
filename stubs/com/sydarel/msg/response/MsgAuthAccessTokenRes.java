/*
 * Stand-in for the UDB account SDK (com.sydarel): answer to an app-to-app authorisation.
 */
package com.sydarel.msg.response;

public class MsgAuthAccessTokenRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String open_id;

        public String getAccess_token() {
            return access_token;
        }

        public String getOpen_id() {
            return open_id;
        }
    }
}
