/*
 * Builds an ANRInfo report, a ReportInfo whose fileList holds the evidence files to upload. Each
 * generateANRInfo overload gives the report a random UUID as crashId and the activity history. It
 * adds user log files when anrUploadWithUserLog allows, then writes dump files named after crashId
 * into the dump directory and appends each path that was produced. The "anrFile" extra records
 * which files were included, and nyyData is built last so that it sees the final file list and
 * extras. clearFiles later deletes those files.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.yy.sdk.crashreport.ActivityHistory;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.Log;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ANRInfo extends ReportInfo {


    public String anrDumpFile;
    public static String ANRBlock = "ANRBlock";

    /**
     * Writes what CatonChecker returns for the last 10 s to "<crashId>_traces.txt"; returns null
     * if writing fails, and callers then leave it out of the report.
     */
    private static String generateTraceFile(String crashId) {

        Log.debug("ANRInfo", "generateANRFile");
        if (null == crashId) {
            crashId = "";
        }
        String filename = crashId + "_traces.txt";
        String logFilePath = ReportUtils.getDumpDir() + File.separator + filename;

        File logFile = new File(logFilePath);
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(logFile);
            try {
                fos.write(CatonChecker.getInstance().getCatonStacks(
                        System.currentTimeMillis() - 10 * 1000, System.currentTimeMillis()).toString().getBytes());
            } finally {
                fos.close();
            }
            return logFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Dumps every live thread's name line followed by its stack frames, one per line, to
     * "<crashId>_allthread.txt"; returns null on any I/O failure.
     */
    private static String generateAllThreadFile(String crashId) {

        Log.debug("ANRInfo", "generateAllThreadFile");
        if (null == crashId) {
            crashId = "";
        }
        String filename = crashId + "_allthread.txt";
        String logFilePath = ReportUtils.getDumpDir() + File.separator + filename;

        File logFile = new File(logFilePath);
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            PrintWriter pw = null;
            pw = new PrintWriter(new FileOutputStream(logFile), true);
            Iterator<Map.Entry<Thread, StackTraceElement[]>> iter = Thread.getAllStackTraces().entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<Thread, StackTraceElement[]> entry = (Map.Entry<Thread, StackTraceElement[]>) iter.next();
                pw.println();
                pw.println(entry.getKey().toString());
                pw.println();
                StackTraceElement[] stack = (StackTraceElement[]) entry.getValue();
                for (StackTraceElement element:stack) {
                    pw.println(element.toString());
                }
            }

            pw.flush();
            pw.close();
            return logFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Saves the system's longMsg for the ANR to "<crashId>.log"; ANRDetector has already turned a
     * null longMsg into "".
     */
    private static String generateErrorStateLog(String crashId, ActivityManager.ProcessErrorStateInfo info) {
        String logFileName = crashId + ".log";
        String logFilePath = ReportUtils.getDumpDir() + File.separator + logFileName;

        File logFile = new File(logFilePath);
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(logFile);
            try {
                fos.write(info.longMsg.getBytes());
            } finally {
                fos.close();
            }
            return logFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the most recently modified non-directory entry in /data/anr whose name contains
     * "trace". If none matches, it returns the default /data/anr/traces.txt even if that file does
     * not exist; uploadFiles later skips missing files. Returns null if the scan throws, for
     * example when listFiles returns null for an unreadable directory.
     */
    private static String findLatestTraceFile() {
        try {
            File f = new File("/data/anr");

            File[] files = f.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (pathname.isDirectory()) return false;
                    if (!pathname.getName().contains("trace")) return false;
                    return true;
                }
            });
            // 只取最新的一个;
            long lastModified = -1;
            // 没有找到trace文件时的默认路径;
            String lastTraceFilePath = "/data/anr/traces.txt";
            for (int i = 0; i < files.length; i++) {
                if (files[i].lastModified() > lastModified) {
                    lastModified = files[i].lastModified();
                    lastTraceFilePath = files[i].getAbsolutePath();
                }
            }
            return lastTraceFilePath;
        } catch (Exception e) {
        }
        return null;
    }

    public static ANRInfo generateANRInfo(ActivityManager.ProcessErrorStateInfo info) {
        Log.debug("ANRInfo", "generateANRInfo");
        ANRInfo anrInfo = new ANRInfo();
        anrInfo.crashId = UUID.randomUUID().toString();
        anrInfo.history = ActivityHistory.INSTANCE.getHistory();
        // add user log files
        List<String> anrUserLog = CrashReport.getUserLogFiles();

        // User logs go first, so they come before the generated dumps in fileList.
        if (anrUploadWithUserLog && anrUserLog != null && anrUserLog.size() > 0) {
            anrInfo.fileList.addAll(anrUserLog);
        }
        // Collects a tag for each file that was made; if all four succeed, anrFile is
        // "-mainthreadstackfile-errorstatelogfile-trace.txt-allthread".
        StringBuilder sb = new StringBuilder();

        String traceFilePath = generateTraceFile(anrInfo.crashId);
        if (!TextUtils.isEmpty(traceFilePath)) {
            anrInfo.fileList.add(traceFilePath);
            sb.append("-mainthreadstackfile");
        }

        String errorStateFilePath = generateErrorStateLog(anrInfo.crashId, info);
        if (!TextUtils.isEmpty(errorStateFilePath)) {
            anrInfo.fileList.add(errorStateFilePath);
            sb.append("-errorstatelogfile");
        }

        String traceStackFilePath = findLatestTraceFile();
        if (!TextUtils.isEmpty(traceStackFilePath)) {
            anrInfo.fileList.add(traceStackFilePath);
            sb.append("-trace.txt");
        }

        String allthreadFilePath = generateAllThreadFile(anrInfo.crashId);
        if (!TextUtils.isEmpty(allthreadFilePath)) {
            anrInfo.fileList.add(allthreadFilePath);
            sb.append("-allthread");
        }

        HashMap<String, String> extras = new HashMap<>();
        extras.put("anrFile", sb.toString());
        ReportUtils.putExtraInfo(extras);

        anrInfo.crashType = "ANR_CRASH";
        // The system's shortMsg becomes the reported reason.
        anrInfo.nyyData = ReportUtils.generateNyyData(anrInfo, System.currentTimeMillis(), info.shortMsg, 0, anrInfo.history);
        return anrInfo;
    }
    /**
     * Same as the overload above, but starts from a trace file path supplied by the caller,
     * generating one only when the path is empty. It writes no error-state log, so that tag never
     * appears, and it uses the fixed reason "anr test".
     */
    public static ANRInfo generateANRInfo(String stackTraceFile) {
        Log.debug("ANRInfo", "generateANRInfo trace path:" + stackTraceFile);
        ANRInfo anrInfo = new ANRInfo();
        anrInfo.crashId = UUID.randomUUID().toString();
        anrInfo.history = ActivityHistory.INSTANCE.getHistory();
        // add user log files
        List<String> anrUserLog = CrashReport.getUserLogFiles();

        if (anrUploadWithUserLog && anrUserLog != null && anrUserLog.size() > 0) {
            anrInfo.fileList.addAll(anrUserLog);
        }
        StringBuilder sb = new StringBuilder();
        if(TextUtils.isEmpty(stackTraceFile)) {
            stackTraceFile = generateTraceFile(anrInfo.crashId);
        }
        if (!TextUtils.isEmpty(stackTraceFile)) {
            anrInfo.fileList.add(stackTraceFile);
            sb.append("-mainthreadstackfile");
        }
        String traceStackFilePath = findLatestTraceFile();
        if (!TextUtils.isEmpty(traceStackFilePath)) {
            anrInfo.fileList.add(traceStackFilePath);
            sb.append("-trace.txt");
        }
        String allthreadFilePath = generateAllThreadFile(anrInfo.crashId);
        if (!TextUtils.isEmpty(allthreadFilePath)) {
            anrInfo.fileList.add(allthreadFilePath);
            sb.append("-allthread");
        }
        HashMap<String, String> extras = new HashMap<>();
        extras.put("anrFile", sb.toString());
        ReportUtils.putExtraInfo(extras);
        anrInfo.crashType = "ANR_CRASH";
        anrInfo.nyyData = ReportUtils.generateNyyData(anrInfo, System.currentTimeMillis(), "anr test", 0, anrInfo.history);
        return anrInfo;
    }
    /**
     * Defaults to true, so user logs are attached until setANRUploadWithUserLog(false) is called.
     */
    private static boolean anrUploadWithUserLog = true;


    public static void setANRUploadWithUserLog(boolean with) {
        anrUploadWithUserLog = with;
    }

    @Override
    public void clearFiles(List<String> files) {
        for (String path:files) {
            if (path == null || path.equals("traces.txt")) continue;
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        }
    }
}
