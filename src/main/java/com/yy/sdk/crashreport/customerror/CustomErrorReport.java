/*
 * Reports custom errors. Each error's text lines are written into a zip in the dump directory, the
 * CrashInfo is saved to a database, and the zip is sent through reportCrashAsync while any log
 * files go up as stage "3". A 200 or 201 response deletes the zip and the record.
 * uploadSavedErrors creates the database and retries stored records. Until it has run, reportDb is
 * null and new errors are uploaded without being saved.
 */
package com.yy.sdk.crashreport.customerror;

import android.content.Context;
import android.text.TextUtils;

import com.yy.sdk.crashreport.CrashHandler;
import com.yy.sdk.crashreport.CrashInfo;
import com.yy.sdk.crashreport.CrashLog;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.Log;
import com.yy.sdk.crashreport.ReportDB;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUploader;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CustomErrorReport {

    /**
     * Volatile because it is assigned in uploadSavedErrors and read from execute3 tasks and upload
     * callbacks on other threads.
     */
    private static volatile ReportDB<CrashInfo> reportDb;

    /**
     * A null path skips the crash report and sends only the files. The files are uploaded
     * independently of the report's result.
     */
    private static void uploadReport(final CrashInfo info, final String path, final List<String> files) {
        if (path != null) {
            ReportUploader.reportCrashAsync(info, path, new ReportUploader.Callback() {
                @Override
                public void onResult(String url, boolean isOk, int code, String ret) {
                    Log.d("CustomErrorReport", String.format("reportCustomError statusCode=%d;result = %s", code, ret));
                    // On failure, both the zip and the record are kept so a later
                    // uploadSavedErrors can retry them.
                    if (isOk && (code == 201 || code == 200)) {
                        new File(path).delete();

                        if (reportDb != null) {
                            reportDb.delete(info);
                        }
                    }
                }
            });
        }
        if (files != null && !files.isEmpty()) {
            CrashReport.uploadFiles(info, files, "3", false);
        }
    }


    /**
     * Existing .zip entries go to zipFiles. If at least one existing .syslog is listed, logFiles
     * gets every other entry, whether or not it exists. Example: [a.zip (exists), b.syslog
     * (exists), c.txt] gives zips [a.zip] and logs [b.syslog, c.txt]. Without an existing .syslog,
     * the logs stay empty.
     */
    private static void classifyFiles(ReportInfo info, List<String> zipFiles, List<String> logFiles) {
        boolean syslogExists = false;
        for (String path: info.fileList) {
            if (path == null) continue;

            File file = new File(path);
            String fileName = file.getName();

            if (fileName.endsWith(".zip")) {
                if (file.exists()) {
                    if (zipFiles == null) {
                        zipFiles = new ArrayList<>();
                    }
                    zipFiles.add(path);
                }
            } else {
                if (!syslogExists && fileName.endsWith(".syslog") && file.exists()) {
                    syslogExists = true;
                }
            }
        }
        if (syslogExists) {
            if (logFiles == null) {
                logFiles = new ArrayList<>();
            }
            logFiles.addAll(info.fileList);
            logFiles.removeAll(zipFiles);
        }
    }

    public static void uploadSavedErrors(Context context) {
        String reportDbName = "CustomErrorDb" + ReportUtils.getDbSuffix();
        reportDb = new ReportDB<>(context, reportDbName);
        List<CrashInfo> temp = reportDb.getAll();

        for (CrashInfo info: temp) {
            if (info == null) continue;

            Log.info("CustomErrorReport", "upload saved customerror? " + info.crashId);
            List<String> zipList = new ArrayList<>();
            List<String> logList = new ArrayList<>();
            classifyFiles(info, zipList, logList);
            // Only the first zip is sent as the report. A record with neither a zip nor logs is
            // deleted by id.
            if (!zipList.isEmpty()) {
                Log.info("CustomErrorReport", "upload saved customerror: " + info.crashId);
                uploadReport(info, zipList.get(0), logList);
            } else if (!logList.isEmpty()) {
                Log.info("CustomErrorReport", "upload log files of saved customerror: " + info.crashId);
                uploadReport(info, null, logList);
            } else {
                reportDb.deleteById(info.crashId);
            }
        }
    }

    public static void uploadCustomError(
            final String titlePre,
            final String errorName,
            final String errorContent,
            final List<String> errorTextList,
            final boolean addFile,
            final List<String> extraPaths) {
        // Runs on ReportUploader.execute3, so the caller returns before the zip is written.
        ReportUploader.execute3(new Runnable() {
            @Override
            public void run() {
                ZipOutputStream zos = null;

                CrashInfo info =
                        CrashInfo.generateCustomCrash(titlePre, errorName, errorContent);
                List<String> logFiles = null;
                // The log files gathered here, including extraPaths and any generated crash log,
                // are what uploadReport later sends as stage "3" files.
                if (addFile) {
                    logFiles = CrashReport.getLogFiles();
                    if (extraPaths != null){
                        logFiles.addAll(extraPaths);
                    }
                    String crashLog = CrashHandler.generateCrashLog(true);
                    if (crashLog != null) {
                        logFiles.add(crashLog);
                    }
                    CrashLog.flush();
                    info.fileList.addAll(logFiles);
                }
                String uuid = UUID.randomUUID().toString();

                String path = ReportUtils.getDumpDir() + File.separator + uuid + ".zip";

                // Replaced so that the saved record lists only the zip, which classifyFiles will
                // find on a retry.
                info.fileList = new ArrayList<>();
                info.fileList.add(path);

                // Saved before the zip is written. If the zip is never created, a later
                // uploadSavedErrors finds no zip and deletes the record.
                if (reportDb != null) {
                    reportDb.save(info);
                }

                Log.verbose("CustomErrorReport", "uploadCustomError file = " + path);

                try {
                    zos = new ZipOutputStream(new FileOutputStream(path));
                    ZipEntry ze = new ZipEntry(uuid + "error.txt");
                    zos.putNextEntry(ze);

                    // Null or empty lines are skipped, and every other line is followed by CRLF in
                    // the platform default charset.
                    for (String line : errorTextList) {
                        if (!TextUtils.isEmpty(line)) {
                            // add to zip
                            zos.write(line.getBytes());
                            zos.write("\r\n".getBytes());
                        }
                    }

                    zos.closeEntry();
                    zos.finish();

                    // Encryption happens after finish, so it works on the completed archive at the
                    // same path.
                    if (CrashReport.encryptEnabled) {
                        ReportUploader.encryptFile(path);
                    }
                    Log.verbose("CustomErrorReport", "uploadCustomError write zip ok,file = " + path);
                } catch (Exception e) {
                    Log.info("CustomErrorReport", "uploadCustomError:" + e.toString());
                    return;
                } finally {
                    try {
                        if (zos != null) {
                            zos.close();
                        }
                    } catch (Exception e2) {
                    }
                }

                // Runs only after the finally block has closed the stream.
                uploadReport(info, path, logFiles);
            }
        });
    }
}
