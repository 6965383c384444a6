/*
 * Ties ANR detection to storage and upload. The constructor opens a per-app ReportDB and wires a
 * detector listener that first forwards to an optional external listener, then builds, saves and
 * uploads an ANRInfo. start() replays stored records on a background thread, then begins
 * detection: native capture on API 26 and above, polling below. A record stays in the DB until its
 * attachments are sent, and deletion is held back while a stage-3 dump is in progress. mANRDB is
 * static but assigned in the constructor, so the static methods rely on an instance having been
 * built first.
 */
package com.dallevex.mtp.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dallevex.mtp.crashreport.CrashHandler;
import com.dallevex.mtp.crashreport.CrashReport;
import com.dallevex.mtp.crashreport.Log;
import com.dallevex.mtp.crashreport.ReportDB;
import com.dallevex.mtp.crashreport.ReportInfo;
import com.dallevex.mtp.crashreport.ReportUploader;
import com.dallevex.mtp.crashreport.ReportUtils;
import com.dallevex.mtp.crashreport.systemexit.SystemExitMonitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ANRReport {

    private static final String TAG = "ANRReport";
    private static final String ANR_CONFIG_FILE_PREFIX = "ANRDB_";

    private static final int UPLOAD_CONTENT_FILES = 1;
    /**
     * Bit flags returned by checkUploadFiles.
     */
    private static final int UPLOAD_CONTENT_DUMP = 1 << 1;


    public static ANRInfo sAnrInfo;
    private static boolean sGeneratingStage3Dump = false;
    private final ANRDetector mANRDetector;
    private WeakReference<ANRDetector.ANRListener> mOutAnrListener;
    private static ReportDB<ANRInfo> mANRDB;

    public ANRReport(Context context, long anrThresholdMS) {
        String db_file = ANR_CONFIG_FILE_PREFIX + ReportUtils.getAppId();
        mANRDB = new ReportDB<>(context, db_file);

        ANRDetector.ANRListener listener = (ctx, info) -> {
            ANRDetector.ANRListener outAnrListener = null;
            // The external listener is held weakly, so one that has been garbage collected is
            // skipped silently.
            if (mOutAnrListener != null && (outAnrListener = mOutAnrListener.get()) != null) {
                outAnrListener.onANRDetected(ctx, info);
            }

            onANR(ctx, info);
        };

        // The detector is built on every API level, so its constructor starts the main-thread
        // stack sampler even when native capture is used.
        mANRDetector = new ANRDetector(context, listener, anrThresholdMS);
    }

    private void _start() {
        // android o and on, use native detection
        if (Build.VERSION.SDK_INT >= 26) {
            String manufacture = Build.MANUFACTURER;
            if (manufacture != null && manufacture.toLowerCase().contains("xiaomi")) {
                // For the manufacturer checked above, native capture gets an empty dump directory;
                // other devices get the real one.
                CrashHandler.startAnrDetect("");
            } else {
                CrashHandler.startAnrDetect(ReportUtils.getDumpDirectory());
            }
        }
        // older versions poll the process error state
        else {
            mANRDetector.start();
        }
    }

    /**
     * Add flag of sGeneratingStage3Dump.
     */
    public static void addFlagStage3() {
        sGeneratingStage3Dump = true;
    }

    /**
     * Sets bit 1 if any fileList entry still exists on disk and bit 2 if the stage-3 dump exists.
     * For example, both present gives 3, only the dump gives 2, and nothing gives 0.
     */
    private static int checkUploadFiles(ANRInfo report) {
        int flag = 0;

        for (String file : report.fileList) {
            if (file == null) continue;
            File curFile = new File(file);
            if (curFile.exists())
                flag |= UPLOAD_CONTENT_FILES;
        }

        if (report.anrDumpFile != null) {
            File file = new File(report.anrDumpFile);
            if (file.exists()) {
                flag |= UPLOAD_CONTENT_DUMP;
            }
        }

        return flag;
    }

    private void onANR(Context context, ActivityManager.ProcessErrorStateInfo info) {
        SystemExitMonitor.setLastCnt(context, 0);

        // save anr report in db.
        ANRInfo anrInfo = ANRInfo.generateANRInfo(info);
        Log.d(TAG, "reportANR, id:" + (anrInfo != null ? anrInfo.crashId : "NULL"));
        if (anrInfo == null) return;

        // The record is saved before any upload, so a failed or disabled upload can be retried by
        // start() on a later launch.
        mANRDB.add(anrInfo);

        sAnrInfo = anrInfo;
        if (CrashReport.isUploadEnabled()) {
            // Two requests are sent: reportANR carries the summary and only logs its result, while
            // uploadANR sends the attached files and clears them on success.
            ReportUploader.reportANR(anrInfo, (id, isOk, code, ret) -> {
                Log.d(TAG, String.format("ANR report result: {id:%s | isOk:%s | [code:%s, ret:%s]}", anrInfo.crashId, isOk, code, ret));
            });
            uploadANR(anrInfo);
        }
    }

    public static void recordDumpPathAndUploadStage3(ANRInfo ANRInfo) {
        // Ends the stage-3 hold, saves the record again with its dump path, and uploads the dump.
        sGeneratingStage3Dump = false;
        mANRDB.add(ANRInfo);
        uploadANRDump(ANRInfo);
    }

    private static void uploadANR(ANRInfo anrInfo) {
        Log.d(TAG, "report uploadANR");
        ReportUploader.uploadANR(anrInfo, (id, isOk, code, ret) -> {
            // Both 200 and 201 count as success here, whereas uploadFiles accepts only 201.
            boolean result = isOk && (code == 201 || code == 200);
            Log.d(TAG, String.format("ANR details upload result: {id:%s | isOk:%s | [code:%s, ret:%s]} -> realOK:%s", anrInfo.crashId, isOk, code, ret, result));
            if (result) {
                anrInfo.clearFiles(anrInfo.fileList);
                // While a stage-3 dump is pending, the DB row is kept so the later dump upload
                // still has its record.
                if (!sGeneratingStage3Dump) mANRDB.deleteIfNeed(anrInfo);
            }
        });
    }

    private static void uploadANRDump(ANRInfo anrInfo) {
        List<String> dumpFiles = new ArrayList<>();
        dumpFiles.add(anrInfo.anrDumpFile);
        uploadFiles(anrInfo, dumpFiles, "3", false);
    }

    private static void uploadFiles(ReportInfo reportInfo, List<String> uploadFiles, String stage, boolean foreground) {
        ReportUploader.uploadAnrStage(reportInfo, stage, uploadFiles, (id, isOk, code, ret) -> {
            Log.i(TAG, String.format("report upload ANR report[id = %s] %s [stage = %s, status code = %s, ret = %s]", reportInfo.crashId, isOk ? "success" : "failed", stage, code, ret));

            // The zip built for this stage is removed whether or not the upload succeeded.
            String path = ReportUploader.getZipFilePath(reportInfo.crashId, stage);
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }

            if (isOk && code == 201) {
                reportInfo.clearFiles(uploadFiles);
                if (!sGeneratingStage3Dump) mANRDB.deleteIfNeed(reportInfo);
            }
        }, foreground);
    }

    public void setANRListener(ANRDetector.ANRListener l) {
        mOutAnrListener = (l == null) ? null : new WeakReference<>(l);
    }

    public void setANRUploadWithUserLog(boolean hasUserLog) {
        ANRInfo.setANRUploadWithUserLog(hasUserLog);
    }

    public void start() {
        Log.i(TAG, "start detect anr!");
        List<ANRInfo> list = mANRDB.getAll();
        if (null != list && list.size() > 0) {
            // Uploads run off the calling thread. The list was read before detection starts, so
            // ANRs from this launch are not in it.
            new Thread() {
                public void run() {
                    if (CrashReport.isUploadEnabled()) {
                        for (ANRInfo info : list) {
                            if (info == null) continue;

                            Log.d(TAG, "upload saved anr:" + info.crashId);

                            if (info.needRetryStage1Upload) {
                                ReportUploader.reportANR(info, (id, isOk, code, ret) -> {
                                    android.util.Log.d(TAG, "report anr when startup statusCode=" + code);
                                    // The row is dropped only when the summary succeeded and no
                                    // attachments remain; otherwise the file uploads below take
                                    // care of it.
                                    if (isOk && (code == 201 || code == 200) && checkUploadFiles(info) == 0) {
                                        mANRDB.delete(info.crashId);
                                    }
                                });
                            }

                            // Files and dump are resent independently, depending on which ones are
                            // still on disk.
                            int flag = checkUploadFiles(info);
                            if (flag != 0) {
                                if ((flag & UPLOAD_CONTENT_FILES) != 0) {
                                    uploadANR(info);
                                }
                                if ((flag & UPLOAD_CONTENT_DUMP) != 0) {
                                    uploadANRDump(info);
                                }
                            } else if (!info.needRetryStage1Upload) {
                                // Nothing left on disk to send and no stage-1 retry pending, so the record is dropped.
                                mANRDB.delete(info.crashId);
                            }
                        }
                    }
                }
            }.start();
        }

        Log.i(TAG, "mANRDetector start");
        _start();
    }

    /**
     * Entry point for native capture. It follows the same save-then-upload steps as the instance
     * onANR, but calls no external listener and does not call SystemExitMonitor.
     */
    public static void onANR(String traceFile) {
        // save anr report in db.
        ANRInfo anrInfo = ANRInfo.generateANRInfo(traceFile);
        Log.d(TAG, "reportANR from native capture, id:" + (anrInfo != null ? anrInfo.crashId : "NULL"));
        if (anrInfo == null) return;

        mANRDB.add(anrInfo);

        sAnrInfo = anrInfo;
        if (CrashReport.isUploadEnabled()) {
            ReportUploader.reportANR(anrInfo, (id, isOk, code, ret) -> {
                Log.d(TAG, String.format("ANR report result: {id:%s | isOk:%s | [code:%s, ret:%s]}", anrInfo.crashId, isOk, code, ret));
            });
            uploadANR(anrInfo);
        }
    }
}
