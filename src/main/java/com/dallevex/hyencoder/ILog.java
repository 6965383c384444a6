/*
 * Sink that HYCLog.setLogger installs to receive messages in place of android.util.Log.
 */
package com.dallevex.hyencoder;

public interface ILog {
    void info(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void warn(String tag, String msg);
}
