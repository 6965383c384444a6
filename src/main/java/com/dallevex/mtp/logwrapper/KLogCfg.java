package com.dallevex.mtp.logwrapper;

/**
 * Where and how KLog writes its files. Setters return this, so a config is built in one chain.
 */
public class KLogCfg {
    public enum LogFileNameStyle {
        /** One file per process and day: {@code logs_<process>_yyyy_MM_dd.xlog}. */
        fileNameByDate,
        /** One file per process and hour: {@code logs_<process>_yyyy_MM_dd_HH.xlog}. */
        fileNameByTime,
        /** One file per process: {@code logs_<process>.xlog}. */
        fileNameNotByDate
    }

    String logPath;
    long maxFileSize = 4 * 1024 * 1024L;
    LogFileNameStyle fileNameStyle = LogFileNameStyle.fileNameByDate;

    public KLogCfg setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public KLogCfg setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public KLogCfg setFileFileNameStyle(LogFileNameStyle style) {
        this.fileNameStyle = style;
        return this;
    }
}
