package com.dallevex.mtp.feedback.protocol.rsp;

/**
 * Answer of uploadLog (JSON) for one chunk: result 0 failed, 1 the whole file arrived (at url),
 * 2 the chunk arrived and more are missing.
 */
public class LogUploadRsp {
    private int result;
    private String description;
    private String url;

    public int getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "LogUploadRsp{result=" + result + ", description=" + description + ", url=" + url + "}";
    }
}
