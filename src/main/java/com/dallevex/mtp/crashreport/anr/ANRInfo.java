/*
 * Builds ANR report records and the files attached to them. One entry point takes the activity
 * manager's error-state info from the polling detector; the other takes a trace path from native
 * capture. Both assign a random crashId, snapshot the activity history, optionally add user logs,
 * and write per-report files into the dump directory. Both also add the newest system trace file
 * and record which attachments succeeded in a dash-joined ext-info string. clearFiles deletes
 * those attachments after a successful upload.
 */
package com.dallevex.mtp.crashreport.anr;

import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.mtp.crashreport.ActivityHistory;
import com.dallevex.mtp.crashreport.CrashReport;
import com.dallevex.mtp.crashreport.ReportInfo;
import com.dallevex.mtp.crashreport.ReportUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ANRInfo extends ReportInfo {

    private static final String TAG = "ANRInfo";

    public static String ANRBlock = "ANRBlock";

    /**
     * Path of a separate dump that ANRReport checks and uploads as stage 3, apart from fileList.
     */
    public String anrDumpFile;

    /**
     * Process-wide switch read by both generateANRInfo methods when deciding whether to attach
     * user logs.
     */
    private static boolean sUploadWithUserLogs = true;

    /**
     * Returns false for an empty or missing path. For the manufacturers named below it returns
     * true without reading. Otherwise it returns true only if some line contains "at ", the prefix
     * of a stack frame line.
     */
    private static boolean checkANRFile(String traceFileName) {
        if (TextUtils.isEmpty(traceFileName)) {
            return false;
        }

        File traceFile = new File(traceFileName);
        if (!traceFile.exists()) {
            return false;
        }

        String manufacture = Build.MANUFACTURER;
        if (manufacture != null && (manufacture.toLowerCase().contains("oppo") || manufacture.toLowerCase().contains("vivo"))) {
            android.util.Log.d(TAG, "checkANRFile: noneed");
            return true;
        }

        boolean anr = false;

        BufferedReader br = null;
        InputStreamReader inputReader = null;
        FileInputStream input = null;

        try {
            if (!traceFile.exists())
                traceFile.createNewFile();

            input = new FileInputStream(traceFile);
            inputReader = new InputStreamReader(input);
            br = new BufferedReader(inputReader, 1024);

            String line = null;
            // Reading stops at the first frame line. A file with only headers yields false, and
            // the native caller then falls back to the sampled stacks.
            while ((line = br.readLine()) != null) {
                if (line.contains("at ")) {
                    anr = true;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return anr;
    }

    /**
     * Writes the sampled main-thread stacks to <crashId>_traces.txt in the dump directory and
     * returns that path, or null on any failure.
     */
    private static String generateANRFile(String crashId) {
        com.dallevex.mtp.crashreport.Log.i(TAG, "generateANRFile");
        String fileName = (crashId == null ? "" : crashId) + "_traces.txt";

        String fullFileName = ReportUtils.getDumpDirectory() + File.separator + fileName;
        File traceFile = new File(fullFileName);
        try {

            if (!traceFile.exists()) {
                traceFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(traceFile);
            try {
                long currentTime = System.currentTimeMillis();
                // The window covers the 10 s before now; for example, now = 1,000,000 ms reads
                // samples from 990,000 to 1,000,000. The list's toString form is what lands in the
                // file, and CatonChecker must already have been started.
                fos.write(CatonChecker.getIns().getThreadStackEntries(currentTime - 10000L, currentTime).toString().getBytes());
            } finally {
                fos.close();
            }
            return fullFileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Java-side path, called after the polling detector finds an ANR.
     */
    public static ANRInfo generateANRInfo(ActivityManager.ProcessErrorStateInfo info) {
        com.dallevex.mtp.crashreport.Log.i(TAG, "generateANRInfo");
        ANRInfo report = new ANRInfo();
        report.crashId = UUID.randomUUID().toString();
        report.history = ActivityHistory.INSTANCE.getHistory();

        // add the user log
        List<String> logs = CrashReport.getUserLogFiles();
        // User logs are attached only when the switch is on and at least one log file is returned.
        if (sUploadWithUserLogs && logs != null && logs.size() > 0) {
            report.fileList.addAll(logs);
        }

        // Each successful attachment appends a tag. With all four present, the value is
        // "-mainthreadstackfile-errorstatelogfile-trace.txt-allthread", which shows which files
        // were produced.
        StringBuilder sbAnrFile = new StringBuilder();
        //generate caton stack file
        String catonFile = ANRInfo.generateANRFile(report.crashId);
        if (!TextUtils.isEmpty(catonFile)) {
            report.fileList.add(catonFile);
            sbAnrFile.append("-mainthreadstackfile");
        }
        //generate error state log file
        String errorStateLogFile = generateErrorStateLogFile(report.crashId, info);
        if (!TextUtils.isEmpty(errorStateLogFile)) {
            report.fileList.add(errorStateLogFile);
            sbAnrFile.append("-errorstatelogfile");
        }
        //add anr file
        String anrFile = ANRInfo.getLastAnrFile();
        if (!TextUtils.isEmpty(anrFile)) {
            report.fileList.add(anrFile);
            sbAnrFile.append("-trace.txt");
        }
        //generate all thread stack file
        String allThreadFile = ANRInfo.generateAllThreadFile(report.crashId);
        if (!TextUtils.isEmpty(allThreadFile)) {
            report.fileList.add(allThreadFile);
            sbAnrFile.append("-allthread");
        }
        HashMap<String, String> extInfo = new HashMap<String, String>();
        extInfo.put("anrFile", sbAnrFile.toString());
        ReportUtils.addExtInfo(extInfo);

        report.crashType = "ANR_CRASH";
        // The activity manager's shortMsg becomes the reason passed into the report data.
        report.nyyData = ReportUtils.getNyyData(report, System.currentTimeMillis(), info.shortMsg, 0, report.history);

        if (!CrashReport.isUploadEnabled()) {
            // With uploads off, the record is flagged so that ANRReport.start sends the
            // first-stage report on a later launch.
            report.needRetryStage1Upload = true;
        }

        return report;
    }

    /**
     * Writes each live thread's description, followed by its stack frames, to
     * <crashId>_allthread.txt; returns the path or null on failure.
     */
    private static String generateAllThreadFile(String crashId) {
        com.dallevex.mtp.crashreport.Log.i(TAG, "generateAllThreadFile");
        String fileName = (crashId == null ? "" : crashId) + "_allthread.txt";

        String fullPathName = ReportUtils.getDumpDirectory() + File.separator + fileName;
        File traceFile = new File(fullPathName);
        try {
            if (!traceFile.exists()) {
                traceFile.createNewFile();
            }

            PrintWriter pw = new PrintWriter(new FileOutputStream(traceFile), true);

            Map<Thread, StackTraceElement[]> steMap = Thread.getAllStackTraces();
            for (Map.Entry<Thread, StackTraceElement[]> ste : steMap.entrySet()) {
                pw.println();
                pw.println(ste.getKey().toString());
                pw.println();
                for (StackTraceElement stack : ste.getValue()) {
                    pw.println(stack.toString());
                }
            }

            pw.flush();
            pw.close();

            return fullPathName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String generateErrorStateLogFile(String crashId, ActivityManager.ProcessErrorStateInfo info) {
        // Named <crashId>.log, the file holds the activity manager's long message, which the
        // detector replaced with an empty string if it was null.
        String fullFileName = ReportUtils.getDumpDirectory() + File.separator + crashId + ".log";
        File file = new File(fullFileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(info.longMsg.getBytes());
            } finally {
                fos.close();
            }

            return fullFileName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the most recently modified non-directory in /data/anr whose name contains "trace".
     * If none match, the initial default path is returned even if that file does not exist. If
     * listing fails, the exception is caught and null is returned.
     */
    private static String getLastAnrFile() {
        String lastMtime = "/data/anr/traces.txt";
        try {
            File anrFileDir = new File("/data/anr");
            long lastFileModifyTime = -1;
            File[] files = anrFileDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.isDirectory()) {
                        return false;
                    }
                    if (!file.getName().contains("trace")) {
                        return false;
                    }
                    return true;
                }
            });
            for (int i = 0; i < files.length; i++) {
                // Strictly greater keeps the earlier file when two timestamps tie.
                if (files[i].lastModified() > lastFileModifyTime) {
                    lastFileModifyTime = files[i].lastModified();
                    lastMtime = files[i].getAbsolutePath();
                }
            }
        } catch (Exception e) {
            lastMtime = null;
        }
        return lastMtime;
    }

    public static void setANRUploadWithUserLog(boolean enabled) {
        sUploadWithUserLogs = enabled;
    }

    @Override
    public void clearFiles(List<String> fileList) {
        // Deletes each listed file that exists, user log files included. Null entries and entries
        // equal to the bare name "traces.txt" are skipped.
        for (String allFile : fileList) {
            if (allFile != null && !allFile.equals("traces.txt")) {
                File curFile = new File(allFile);
                if (curFile.exists()) {
                    curFile.delete();
                }
            }
        }
    }

    /**
     * called by native capture to generate a ANRInfo object
     *
     * @param traceFile trace file based in file system
     * @return the generated ANRInfo
     */
    public static ANRInfo generateANRInfo(String traceFile) {
        // Unlike the other entry point, this one writes no error-state log, never sets
        // needRetryStage1Upload, and uses a fixed reason text.
        com.dallevex.mtp.crashreport.Log.i(TAG, "generateANRInfo trace path:" + traceFile);
        ANRInfo report = new ANRInfo();
        report.crashId = UUID.randomUUID().toString();
        report.history = ActivityHistory.INSTANCE.getHistory();

        // add the user log
        List<String> logs = CrashReport.getUserLogFiles();
        if (sUploadWithUserLogs && logs != null && logs.size() > 0) {
            report.fileList.addAll(logs);
        }

        StringBuilder sbAnrFile = new StringBuilder();
        // An unusable native trace is replaced by the sampled stack file. The tag stays
        // "-mainthreadstackfile" either way; if that file also fails, traceFile is null and no tag
        // is added.
        if (!checkANRFile(traceFile)) {
            //generate caton stack file
            traceFile = ANRInfo.generateANRFile(report.crashId);
        }
        //add trace file
        if (!TextUtils.isEmpty(traceFile)) {
            report.fileList.add(traceFile);
            sbAnrFile.append("-mainthreadstackfile");
        }

        //add anr file
        String anrFile = ANRInfo.getLastAnrFile();
        if (!TextUtils.isEmpty(anrFile)) {
            report.fileList.add(anrFile);
            sbAnrFile.append("-trace.txt");
        }
        //generate all thread stack file
        String allThreadFile = ANRInfo.generateAllThreadFile(report.crashId);
        if (!TextUtils.isEmpty(allThreadFile)) {
            report.fileList.add(allThreadFile);
            sbAnrFile.append("-allthread");
        }
        HashMap<String, String> extInfo = new HashMap<String, String>();
        extInfo.put("anrFile", sbAnrFile.toString());
        ReportUtils.addExtInfo(extInfo);

        report.crashType = "ANR_CRASH";
        report.nyyData = ReportUtils.getNyyData(report, System.currentTimeMillis(), "anr test", 0, report.history);

        return report;
    }
}
