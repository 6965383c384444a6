package com.dallevex.mtp.crashreport;

/**
 * The app's logger for the crash SDK (CrashReportBuilder.setLogger).
 */
public interface ILog {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg, Throwable t);
}
