/*
 * Holds a log-collection push: the size cap at the top level, and the target app, feedback and
 * time window nested in Detail. All of it is read through getters, and both toString methods exist
 * for logging.
 */
package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * The JSON carried by a log-collection push (JalroNorNotify.sMsg): the server asks the devices of
 * an app (and version) for the logs of a feedback, until logDeadlineTime.
 */
public class CollectLogPushMsg {
    /**
     * This is the byte cap for the log upload this push asks for.
     */
    private long maxFileSize;
    /**
     * The push's details are kept as a nested object; if it is null, toString prints "null" for
     * it.
     */
    private Detail details;

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public Detail getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "CollectLogPushMsg{maxFileSize=" + maxFileSize + ", details=" + details + "}";
    }

    /**
     * Detail is static, so it is built on its own, with no enclosing CollectLogPushMsg.
     */
    public static class Detail {
        private String appId;
        private String appVersion;
        private String fbId;
        /**
         * Unlike the string flags in the other answers, this flag is a real boolean and names the
         * device platform the push targets.
         */
        private boolean isAndroidDevice;
        private long logBeginTime;
        private long logEndTime;
        /**
         * This is the deadline for answering the push, separate from the begin..end window of
         * wanted logs.
         */
        private long logDeadlineTime;

        public String getAppId() {
            return appId;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getFbId() {
            return fbId;
        }

        public boolean isAndroidDevice() {
            return isAndroidDevice;
        }

        public long getLogBeginTime() {
            return logBeginTime;
        }

        public long getLogEndTime() {
            return logEndTime;
        }

        public long getLogDeadlineTime() {
            return logDeadlineTime;
        }

        @Override
        public String toString() {
            return "Detail{appId=" + appId + ", appVersion=" + appVersion + ", fbId=" + fbId
                    + ", isAndroidDevice=" + isAndroidDevice + ", logBeginTime=" + logBeginTime
                    + ", logEndTime=" + logEndTime + ", logDeadlineTime=" + logDeadlineTime + "}";
        }
    }
}
