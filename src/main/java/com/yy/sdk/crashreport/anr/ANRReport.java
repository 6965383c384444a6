/*
 * Detects ANRs, records each one in a report database and uploads it: the summary first, then a
 * details upload and, later, a dump upload. The constructor creates the shared static database and
 * the detector, so it must run before any static method here is used. The static flag handlingAnr
 * is set whenever an ANR is reported. While it is set, successful uploads keep the saved record;
 * only saveAndUpload clears it. At startup uploadSavedAnrs retries stored records and only then
 * starts the detector, which calls back into reportAnr.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.yy.sdk.crashreport.CrashHandler;
import com.yy.sdk.crashreport.Log;
import com.yy.sdk.crashreport.ReportDB;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUploader;
import com.yy.sdk.crashreport.ReportUtils;
import com.yy.sdk.crashreport.systemexit.SystemExitMonitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ANRReport {
    private final ANRDetector detector;
    /**
     * Static but assigned only in the constructor, so reportNativeAnr, saveAndUpload and the
     * upload callbacks all depend on an instance having been built.
     */
    private static ReportDB<ANRInfo> reportDb;
    /**
     * Held weakly so that registering an external listener does not keep it alive.
     */
    private WeakReference<ANRDetector.ANRListener> listenerRef;
    public static ANRInfo lastReport;
    /**
     * While true, the success paths in uploadAnrDetails and uploadAnrFiles leave the database
     * record in place instead of deleting it.
     */
    private static boolean handlingAnr;

    public ANRReport(Context context, long checkInterval) {
        String reportDbName = "ANRDB_" + ReportUtils.getDbSuffix();
        reportDb = new ReportDB<>(context, reportDbName);
        // Notifies the external listener, if it is still reachable, before the ANR is saved and
        // uploaded.
        ANRDetector.ANRListener internalListener = new ANRDetector.ANRListener() {
            @Override
            public void onAnrDetected(final Context context, final ActivityManager.ProcessErrorStateInfo info) {
                if (listenerRef != null) {
                    ANRDetector.ANRListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onAnrDetected(context, info);
                    }
                }

                reportAnr(context, info);
            }
        };

        detector = new ANRDetector(context, internalListener, checkInterval);
    }

    private void startDetector() {
        detector.start();
    }

    /**
     * Marks an ANR as being handled, so successful uploads keep its saved report.
     */
    public static void markHandlingAnr() {
        handlingAnr = true;
    }

    /**
     * Builds a bit mask of what is still on disk. Bit 0 is set if any fileList entry exists, and
     * bit 1 if the dump file exists. For example, one existing log with the dump missing gives 1,
     * both give 3, and neither gives 0.
     */
    private static int getSavedFileFlags(ANRInfo info){
        int flag = 0;
        for (String filePath : info.fileList) {
            if (filePath != null && new File(filePath).exists()) {
                flag = flag | 1;
            }
        }
        if (info.anrDumpFile !=null && new File(info.anrDumpFile).exists()) {
            flag = flag | 1 << 1;
        }
        return flag;
    }

    private void reportAnr(final Context context, final ActivityManager.ProcessErrorStateInfo info) {
        SystemExitMonitor.saveActivityCount(context, 0);

        // generate anr info.
        final ANRInfo anrInfo = ANRInfo.generateANRInfo(info);
        Log.info("ANRReport", "reportANR, id:" + (anrInfo != null ? anrInfo.crashId : "NULL"));

        // A null result from generateANRInfo ends handling here, so nothing is saved or uploaded.
        if (anrInfo == null) {
            return;
        }

        // Saved before any network call, so a failed upload leaves a record that uploadSavedAnrs
        // can retry on the next start.
        reportDb.save(anrInfo);
        lastReport = anrInfo;
        markHandlingAnr();

        // add last native anr dump
        CrashHandler.generateAnrNativeDump(ReportUtils.getDumpDir());

        // report ANR info.
        ReportUploader.reportAnr(anrInfo, new ReportUploader.Callback() {
            @Override
            public void onResult(String url, boolean isOk, int code, String ret) {
                Log.info("ANRReport",
                        String.format("ANR report result: {id:%s | isOk:%s | [code:%s, ret:%s]}",
                                anrInfo.crashId, isOk, code, ret));
            }
        });

        // async upload anr details.
        uploadAnrDetails(anrInfo);
    }

    /**
     * Follows the same save, mark, dump, report and upload sequence as reportAnr, but builds the
     * info from a native dump file path. No listener is notified and no activity count is saved.
     */
    public static void reportNativeAnr(String dumpFile) {
        // generate anr info.
        final ANRInfo anrInfo = ANRInfo.generateANRInfo(dumpFile);
        Log.info("ANRReport", "reportANR from native capture, id:" + (anrInfo != null ? anrInfo.crashId : "NULL"));

        if (anrInfo == null) {
            return;
        }

        reportDb.save(anrInfo);
        lastReport = anrInfo;
        markHandlingAnr();

        // add last native anr dump
        CrashHandler.generateAnrNativeDump(ReportUtils.getDumpDir());

        // report ANR info.
        ReportUploader.reportAnr(anrInfo, new ReportUploader.Callback() {
            @Override
            public void onResult(String url, boolean isOk, int code, String ret) {
                Log.info("ANRReport",
                        String.format("ANR report result: {id:%s | isOk:%s | [code:%s, ret:%s]}",
                                anrInfo.crashId, isOk, code, ret));
            }
        });

        // async upload anr details.
        uploadAnrDetails(anrInfo);
    }


    /**
     * Because handlingAnr is cleared first, a stage "3" upload that returns 201 will delete this
     * record from the database.
     */
    public static void saveAndUpload(ANRInfo anrInfo) {
        // saved reports may be deleted again after successful uploads.
        handlingAnr = false;

        // save.
        reportDb.save(anrInfo);

        // upload anr dump.
        uploadAnrDump(anrInfo);
    }

    private static void uploadAnrDetails(final ANRInfo anrInfo) {
        Log.info("ANRReport", "report uploadANR");
        ReportUploader.uploadAnr(anrInfo, new ReportUploader.Callback() {
            @Override
            public void onResult(String url, boolean isOk, int code, String ret) {
                // A request that reports success still counts as failed unless the status is 200
                // or 201.
                boolean realOK = (isOk && (code == 201 || code == 200));

                Log.info("ANRReport",
                        String.format("ANR details upload result: {id:%s | isOk:%s | [code:%s, ret:%s]} -> realOK:%s",
                                anrInfo.crashId, isOk, code, ret, realOK));

                if (realOK) {
                    // clear file list of current ANR report
                    anrInfo.clearFiles(anrInfo.fileList);

                    // delete ANR report once no dump is left to upload
                    if (!handlingAnr && (anrInfo.anrDumpFile == null
                            || !new File(anrInfo.anrDumpFile).exists())){
                        reportDb.delete(anrInfo);
                    }
                }
            }
        });
    }

    /**
     * Sends only the dump path, as stage "3", without appending.
     */
    private static void uploadAnrDump(final ANRInfo anrInfo) {
        List<String> fileList = new ArrayList<>();
        fileList.add(anrInfo.anrDumpFile);
        uploadAnrFiles(anrInfo, fileList, "3", false);
    }

    private static void uploadAnrFiles(final ReportInfo info,
                                       final List<String> list,
                                       final String stage,
                                       final boolean canAppend) {
        ReportUploader.uploadAnrReport(info, stage, list, new ReportUploader.Callback() {
            @Override
            public void onResult(String url, boolean isOk, int code, String ret) {
                Log.d("ANRReport", String.format(
                        "report upload ANR report[id = %s] %s [stage = %s, status code = %s, ret = %s]",
                        info.crashId,
                        (isOk ? "success" : "failed"),
                        stage,
                        code,
                        ret));

                // The zip for this crashId and stage is deleted on failure as well as on success.
                String file = ReportUploader.getZipFilePath(info.crashId, stage);

                if (!TextUtils.isEmpty(file)) {
                    new File(file).delete();
                }

                // Only 201 counts as success here, whereas uploadAnrDetails also accepts 200.
                if (isOk && code == 201) {
                    // clear file list of current ANR report
                    info.clearFiles(list);

                    // delete ANR report
                    if (!handlingAnr){
                        reportDb.delete(info);
                    }
                }
            }
        }, canAppend);
    }

    public void setListener(ANRDetector.ANRListener listener) {
        // Passing null removes the current listener.
        listenerRef = (listener == null ? null : new WeakReference<>(listener));
    }

    /**
     * For each saved record, uploads whatever files remain according to getSavedFileFlags. This is
     * the only place startDetector is called, so detection begins only after this method has run.
     */
    public void uploadSavedAnrs() {
        Log.d("ANRReport", "start detect anr!");
        List<ANRInfo> anrList = reportDb.getAll();

        for (ANRInfo info : anrList) {
            if (info == null) {
                continue;
            }
            Log.info("ANRReport", "upload saved anr:" + info.crashId);
            // upload details of saved anr
            int fileState = getSavedFileFlags(info);
            // Neither the logs nor the dump survive, so the record cannot be uploaded and is
            // dropped by id.
            if (fileState == 0){
                reportDb.deleteById(info.crashId);
                continue;
            }
            if((fileState & 1) != 0){
                uploadAnrDetails(info);
            }
            if((fileState & (1<<1)) != 0){
                uploadAnrDump(info);
            }
        }
        Log.d("ANRReport", "mANRDetector start");
        // start the detector.
        startDetector();
    }
}
