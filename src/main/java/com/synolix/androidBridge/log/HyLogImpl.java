/*
 * Forwards a log call from Flutter to the configured LogHandler, then completes the callback with
 * null.
 */
package com.synolix.androidBridge.log;

import com.synolix.androidBridge.HiveFlutter;

public class HyLogImpl implements HyLog.HyLogApi {
    @Override
    public void log2(String msg, String msgContent, HyLog.Result<Void> result) {
        HiveFlutter.getInstance().getLogHandler().log(msg, msgContent);
        result.success(null);
    }
}
