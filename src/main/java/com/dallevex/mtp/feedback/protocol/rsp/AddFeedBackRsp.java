/*
 * Holds the server's answer to addFeedBack as read-only fields behind getters, and toString
 * renders all seven fields for logs.
 */
package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Answer of addFeedBack (JSON). result "1" accepts the feedback under fbId; isRequireLog "1" asks
 * for the logs of logBeginTime..logEndTime (milliseconds), at most maxFileSize bytes zipped.
 */
public class AddFeedBackRsp {
    private String result;
    private String description;
    private String fbId;
    /**
     * The flag is kept as a string, so callers compare it with "1" rather than read it as a
     * boolean.
     */
    private String isRequireLog;
    /**
     * logBeginTime and logEndTime bound, in milliseconds, the window of logs the server wants.
     */
    private long logBeginTime;
    private long logEndTime;
    /**
     * This is the byte cap on the zipped logs that answer this feedback.
     */
    private long maxFileSize;

    public String getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getFbId() {
        return fbId;
    }

    public String getIsRequireLog() {
        return isRequireLog;
    }

    public long getLogBeginTime() {
        return logBeginTime;
    }

    public long getLogEndTime() {
        return logEndTime;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    @Override
    public String toString() {
        return "AddFeedBackRsp{result=" + result + ", description=" + description + ", fbId=" + fbId
                + ", isRequireLog=" + isRequireLog + ", logBeginTime=" + logBeginTime
                + ", logEndTime=" + logEndTime + ", maxFileSize=" + maxFileSize + "}";
    }
}
