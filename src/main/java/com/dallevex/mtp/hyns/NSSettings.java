/*
 * Per-call options passed to NSCall.enqueue; it holds only the timeout that NSCall hands to
 * NSTransporter.
 */
package com.dallevex.mtp.hyns;

/**
 * Per-call settings.
 */
public class NSSettings {

    /**
     * 15 seconds; NSCall also uses this when no settings are given, so a Builder left untouched
     * behaves the same as passing null.
     */
    static final int DEFAULT_TIMEOUT = 15 * 1000;

    private final int timeOut;

    private NSSettings(Builder builder) {
        timeOut = builder.timeOut;
    }

    /**
     * Milliseconds allowed for connecting and for the reply.
     */
    public int getTimeOut() {
        return timeOut;
    }

    public static class Builder {
        private int timeOut = DEFAULT_TIMEOUT;

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public NSSettings build() {
            return new NSSettings(this);
        }
    }
}
