package com.dallevex.mtp.crashreport;

import java.util.UUID;

/**
 * A crash or custom error: what happened, and the report JSON built from it.
 */
public class CrashInfo extends ReportInfo {
    public String description = "";
    public String subCrashType;
    public String errorName;
    public String errorReason;
    public int fbType;
    public boolean needParseDump;

    /**
     * @param type 0 Java crash, 1 native crash
     */
    public static CrashInfo generateCrashInfo(int type, int signo, long crashTime, String logFile, String stackInfo) {
        CrashInfo info = new CrashInfo();
        String id = ReportUtils.getCrashId();
        info.crashId = id == null ? UUID.randomUUID().toString() : id;
        info.crashType = type == 1 ? "native" : "java";
        info.needParseDump = type == 1;
        info.description = stackInfo == null ? "" : stackInfo;
        info.errorName = type == 1 ? "signal " + signo : firstLine(stackInfo);
        info.dumpTime = crashTime;
        info.history = ActivityHistory.INSTANCE.getHistory();
        if (logFile != null && !logFile.isEmpty()) {
            info.fileList.add(logFile);
        }
        info.nyyData = ReportUtils.buildCrashReport(info);
        return info;
    }

    public static CrashInfo generateCustomCrash(String type, String desc, String msg) {
        CrashInfo info = new CrashInfo();
        info.crashId = UUID.randomUUID().toString();
        info.crashType = "custom";
        info.subCrashType = type;
        info.errorName = desc;
        info.errorReason = msg;
        info.description = msg == null ? "" : msg;
        info.dumpTime = System.currentTimeMillis();
        info.history = ActivityHistory.INSTANCE.getHistory();
        // the record carries sub_crash_type, error_name and error_reason
        info.nyyData = ReportUtils.buildCrashInfoJson(info);
        return info;
    }

    private static String firstLine(String s) {
        if (s == null) {
            return "";
        }
        int i = s.indexOf('\n');
        return i < 0 ? s : s.substring(0, i);
    }
}
