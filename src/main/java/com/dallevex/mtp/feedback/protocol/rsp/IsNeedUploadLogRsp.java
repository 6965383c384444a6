package com.dallevex.mtp.feedback.protocol.rsp;

import java.util.List;

/**
 * Answer of isNeedUploadLog (JSON): the earlier feedback of this device whose logs the server
 * still wants, each zip at most maxFileSize bytes.
 */
public class IsNeedUploadLogRsp {
    private boolean isRequireLog;
    private long maxFileSize;
    private List<FeedbackData> feedback;

    public boolean isRequireLog() {
        return isRequireLog;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public List<FeedbackData> getFeedback() {
        return feedback;
    }

    @Override
    public String toString() {
        return "IsNeedUploadLogRsp{isRequireLog=" + isRequireLog + ", maxFileSize=" + maxFileSize
                + ", feedback=" + feedback + "}";
    }

    /**
     * One feedback whose logs of logBeginTime..logEndTime are wanted; isRequireSupplementary asks
     * for the device details first.
     */
    public static class FeedbackData {
        private String fbId;
        private long logBeginTime;
        private long logEndTime;
        private boolean isRequireSupplementary;

        public String getFbId() {
            return fbId;
        }

        public long getLogBeginTime() {
            return logBeginTime;
        }

        public long getLogEndTime() {
            return logEndTime;
        }

        public boolean isRequireSupplementary() {
            return isRequireSupplementary;
        }

        @Override
        public String toString() {
            return "FeedbackData{fbId=" + fbId + ", logBeginTime=" + logBeginTime + ", logEndTime="
                    + logEndTime + ", isRequireSupplementary=" + isRequireSupplementary + "}";
        }
    }
}
