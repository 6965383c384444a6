package com.dallevex.mtp.hyns.api;

/**
 * A raw request on the long link: a command id with its cgi and body; the reply is the body the
 * server sends back for it.
 */
public class Request {

    public final int cmdId;
    public final String cgi;
    public final byte[] body;
    public final int retryCount;
    /** The link type id it goes on; callers may change it between sends. */
    public int channel;

    private Request(Builder builder) {
        cmdId = builder.cmdId;
        cgi = builder.cgi;
        body = builder.body;
        retryCount = builder.retryCount;
        channel = builder.channel;
    }

    public static class Builder {
        private int cmdId;
        private String cgi = "";
        private byte[] body = new byte[0];
        private int retryCount;
        private int channel;

        public Builder cmdId(int cmdId) {
            this.cmdId = cmdId;
            return this;
        }

        public Builder cgi(String cgi) {
            this.cgi = cgi;
            return this;
        }

        public Builder body(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder channel(int channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Further tries when the link is down at send time.
         */
        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Every request here waits for the link, so this changes nothing.
         */
        public Builder networkStatusSensitive(boolean sensitive) {
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
