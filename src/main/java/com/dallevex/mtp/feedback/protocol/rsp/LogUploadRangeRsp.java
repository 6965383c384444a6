package com.dallevex.mtp.feedback.protocol.rsp;

import java.util.List;

/**
 * Answer of getRemoteFileRange (JSON): the byte ranges ("begin-end", end inclusive) of the log
 * zip the server already holds; status 1 means the server takes no upload for this feedback.
 */
public class LogUploadRangeRsp {
    private int status;
    private List<String> range;

    public int getStatus() {
        return status;
    }

    public List<String> getRange() {
        return range;
    }

    @Override
    public String toString() {
        return "LogUploadRangeRsp{status=" + status + ", range=" + range + "}";
    }
}
