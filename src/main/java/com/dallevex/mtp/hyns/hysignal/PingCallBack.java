package com.dallevex.mtp.hyns.hysignal;

import java.util.Map;

public interface PingCallBack {

    /**
     * @param tracePoints the times (ms) each hop stamped on the way, sdk_start and sdk_end included
     */
    void onSuccess(Map<String, Long> tracePoints);

    void onFail(String message);
}
