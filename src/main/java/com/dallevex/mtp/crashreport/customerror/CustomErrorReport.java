package com.dallevex.mtp.crashreport.customerror;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.mtp.crashreport.CrashHandler;
import com.dallevex.mtp.crashreport.CrashInfo;
import com.dallevex.mtp.crashreport.CrashLog;
import com.dallevex.mtp.crashreport.CrashReport;
import com.dallevex.mtp.crashreport.Log;
import com.dallevex.mtp.crashreport.ReportDB;
import com.dallevex.mtp.crashreport.ReportInfo;
import com.dallevex.mtp.crashreport.ReportUploader;
import com.dallevex.mtp.crashreport.ReportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes custom errors to a zip and records them in a per-app database, then uploads them; saved
 * records are retried at init.
 */
public class CustomErrorReport {

    private static final String TAG = "CustomErrorReport";
    private static final String CONFIG_FILE_PREFIX = "CustomErrorDb";
    private static volatile ReportDB<CrashInfo> sDb;

    private static void _upload(final CrashInfo crashInfo, final String zipFilePath, final List<String> fileList) {
        if (zipFilePath != null) {
            ReportUploader.uploadCustomError(crashInfo, zipFilePath, new ReportUploader.Callback() {
                @Override
                public void onResult(String crashId, boolean success, int statusCode, String result) {
                    Log.i(TAG, String.format("reportCustomError statusCode=%d;result = %s", statusCode, result));
                    // The zip and its record are removed only after an upload answered 200 or 201;
                    // any other outcome keeps both for a retry on the next init.
                    if (success && (statusCode == HttpURLConnection.HTTP_CREATED || statusCode == HttpURLConnection.HTTP_OK)) {
                        new File(zipFilePath).delete();
                        if (sDb != null) {
                            sDb.deleteIfNeed(crashInfo);
                        }
                    }
                }
            });
        }
        //日志上传
        if (fileList != null && !fileList.isEmpty()) {
            // Log files are uploaded whatever the zip upload returns, and also when zipFilePath is
            // null.
            CrashReport.uploadFiles(crashInfo, fileList, "3", false);
        }
    }

    /**
     * Existing .zip files go to uploadFiles. If any existing .syslog file is listed, every listed
     * file that is not in uploadFiles goes to logFiles. Results land in the lists passed in, so
     * init passes empty lists and reads them afterwards.
     */
    private static void checkUploadFiles(final ReportInfo reportInfo, List<String> uploadFiles, List<String> logFiles) {
        //检查上传记录是否包含有效的可上传文件
        boolean hasLogFile = false;
        for (String fileName : reportInfo.fileList) {
            if (fileName != null) {
                File file = new File(fileName);
                String name = file.getName();
                if (name.endsWith(".zip")) {
                    if (file.exists()) {
                        if (uploadFiles == null) {
                            uploadFiles = new ArrayList<>();
                        }
                        uploadFiles.add(fileName);
                    }
                } else if (!hasLogFile && name.endsWith(".syslog") && file.exists()) {
                    hasLogFile = true;
                }
            }
        }
        if (hasLogFile) {
            if (logFiles == null) {
                logFiles = new ArrayList<>();
            }
            logFiles.addAll(reportInfo.fileList);
            logFiles.removeAll(uploadFiles);
        }
    }

    public static void init(Context context) {
        // The database file name carries the app id, keeping records of different apps apart.
        String file = CONFIG_FILE_PREFIX + ReportUtils.getAppId();
        sDb = new ReportDB<>(context, file);
        if (CrashReport.isUploadEnabled()) {
            List<CrashInfo> infoList = sDb.getAll();
            for (CrashInfo info : infoList) {
                if (info == null) continue;
                Log.d(TAG, "upload saved customerror? " + info.crashId);
                List<String> uploadFiles = new ArrayList<>();
                List<String> logFiles = new ArrayList<>();
                checkUploadFiles(info, uploadFiles, logFiles);
                if (!uploadFiles.isEmpty()) {
                    Log.d(TAG, "upload saved customerror: " + info.crashId);
                    // Only the first existing zip of a record is uploaded.
                    _upload(info, uploadFiles.get(0), logFiles);
                } else if (!logFiles.isEmpty()) {
                    Log.d(TAG, "upload log files of saved customerror: " + info.crashId);
                    _upload(info, null, logFiles);
                } else {
                    // Records with no zip and no log file left on disk are dropped.
                    sDb.delete(info.crashId);
                }
            }
        }
    }

    public static void uploadCustomError(final String type, final String desc, final String msg, final List<String> info, final boolean upLoadFile, final List<String> customUploadList) {
        ReportUploader.exec(new Runnable() {
            @Override
            public void run() {
                final CrashInfo crashInfo = CrashInfo.generateCustomCrash(type, desc, msg);

                List<String> uploadFileList;
                if (upLoadFile) {
                    final List<String> fileList = CrashReport.getUserLogFiles();
                    //增加自定义的日志文件
                    if (customUploadList != null) {
                        fileList.addAll(customUploadList);
                    }
                    String crashLog = CrashHandler.generateCrashLog(true);
                    if (crashLog != null) {
                        fileList.add(crashLog);
                    }
                    CrashLog.resetLogPath();
                    crashInfo.fileList.addAll(fileList);
                    uploadFileList = fileList;
                } else {
                    uploadFileList = null;
                }
                String uuid = UUID.randomUUID().toString();
                String path = ReportUtils.getDumpDirectory() + File.separator + uuid + ".zip";
                // From here on, the record lists only the zip path, so a retry from init re-sends
                // the zip but not the log files.
                crashInfo.fileList = new ArrayList<>();
                crashInfo.fileList.add(path);
                // The record is stored before the zip is written; if the zip is never created,
                // init later finds no file and deletes the record.
                if (sDb != null) {
                    sDb.add(crashInfo);
                }
                Log.e(TAG, "uploadCustomError file = " + path);

                ZipOutputStream zos = null;
                try {
                    zos = new ZipOutputStream(new FileOutputStream(path));
                    zos.putNextEntry(new ZipEntry(uuid + "error.txt"));
                    // Empty or null lines are skipped, and each kept line ends with CRLF.
                    for (String line : info) {
                        if (!TextUtils.isEmpty(line)) {
                            zos.write(line.getBytes());
                            zos.write("\r\n".getBytes());
                        }
                    }
                    zos.closeEntry();
                    zos.finish();
                    if (CrashReport.encryptOn) {
                        ReportUploader.genEncryptedFile(path);
                    }
                    Log.e(TAG, "uploadCustomError write zip ok,file = " + path);
                } catch (Exception e) {
                    Log.d(TAG, "uploadCustomError:" + e.toString());
                    // When writing the zip fails, nothing is uploaded.
                    return;
                } finally {
                    if (zos != null) {
                        try {
                            zos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // With uploads disabled, the zip and its record stay for init to retry.
                if (CrashReport.isUploadEnabled()) {
                    _upload(crashInfo, path, uploadFileList);
                }
            }
        });
    }
}
