/*
 * Builds one zip of feedback logs for a destination id and returns it, or returns null on failure.
 * If a zip named after the appId is already in the log directory, that zip is returned unchanged.
 * Otherwise, when the host has registered a file-list callback, its files are zipped. If that zip
 * is larger than maxSize, the file set is cut down and zipped a second time. Without a callback,
 * the SDK gathers its own build, log, crash, hysdk and email files. It removes duplicates, files
 * that are missing or unreadable, and files outside the time window, then adds custom files and
 * keeps the newest files that fit in maxSize before zipping. Any exception marks the passed
 * ZipFileState as failed.
 */
package com.dallevex.mtp.feedback.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.api.IFeedbackFileListCallback;
import com.dallevex.mtp.feedback.api.IGetLog;
import com.dallevex.mtp.feedback.api.IProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LogHelper {
    private static final String TAG = "LogHelper";
    private static final String LOG_ZIP_FILE_NAME = "logsZip.zip";
    /**
     * The application context is read once, when the class loads; getHysdkFileList uses it to find
     * external storage.
     */
    private static Context sContext = MTPApi.CONTEXT.getApplicationContext();

    /**
     * Returns every entry in the crash directory, subdirectories included. Returns null when the
     * directory is missing or cannot be listed.
     */
    private static List<File> getCrashFileList(String desId) {
        File tmpCrash = new File(FeedbackUtils.getCrashDirectory(desId));
        if (tmpCrash.exists()) {
            File[] crashArray = tmpCrash.listFiles();
            if (crashArray == null) {
                return null;
            }
            return Arrays.asList(crashArray);
        }
        return null;
    }

    /**
     * Turns the host's custom paths into Files without checking them. Returns null when no IGetLog
     * is set or it gives no list; getLogByTime later drops paths that do not exist.
     */
    private static List<File> getCustomLogFiles(String desId) {
        IGetLog getLog = FeedbackTransfer.getInstance(desId).getLogs();
        if (getLog == null) {
            return null;
        }
        List<String> customFileList = getLog.getCustomFiles();
        if (customFileList == null) {
            return null;
        }
        List<File> fileList = new ArrayList<File>();
        for (String filePath : customFileList) {
            fileList.add(new File(filePath));
        }
        return fileList;
    }

    private static String getDir(String desId) {
        return FeedbackUtils.getLogDirectory(desId);
    }

    private static List<File> getFeedbackFileList(String desId, long begin, long end) {
        IFeedbackFileListCallback callback = FeedbackTransfer.getInstance(desId).getFeedbackFileListCallback();
        if (callback != null) {
            return callback.getFileList(begin, end);
        }
        return null;
    }

    /**
     * Lists the "hysdk" folder under the app's external "log" files directory. Returns null when
     * external storage is unavailable or the folder is missing.
     */
    private static List<File> getHysdkFileList() {
        File externalDir = sContext.getExternalFilesDir("log");
        if (externalDir == null) {
            return null;
        }
        File hysdkDir = new File(externalDir.getAbsolutePath() + "/hysdk");
        if (!hysdkDir.exists()) {
            return null;
        }
        File[] hysdkArray = hysdkDir.listFiles();
        if (hysdkArray == null) {
            return null;
        }
        return Arrays.asList(hysdkArray);
    }

    /**
     * Returns the path of an existing "<appId>_logsZip.zip" in the log directory, or "" when appId
     * is empty or no such file exists.
     */
    private static String getLastUnfinishFile(String desId, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return "";
        }
        String dir = FeedbackUtils.getLogDirectory(desId);
        String filePath = dir + File.separator + appId + "_" + LOG_ZIP_FILE_NAME;
        File f = new File(filePath);
        if (!f.exists()) {
            return "";
        }
        return filePath;
    }

    /**
     * begin and end are inclusive lastModified bounds in milliseconds, and maxSize is in bytes. A
     * zip that already exists is reused without checking these values, so a later call with the
     * same appId returns the earlier zip.
     */
    public static File getLogByTime(String desId, String appId, long begin, long end, long maxSize,
            boolean needCriticalLog,
            String email, IProgressListener listener, ZipFileState fileState) {
        try {
            String last = getLastUnfinishFile(desId, appId);
            if (!TextUtils.isEmpty(last)) {
                return new File(last);
            }
            if (FeedbackTransfer.getInstance(desId).getFeedbackFileListCallback() != null) {
                MTPApi.LOGGER.info(TAG, "kiwi feedback file");
                List<File> logList = FeedbackTransfer.getInstance(desId).getFeedbackFileListCallback()
                        .getFileList(begin, end);
                // For appId "a1" the name is "<logDir>/a1_logsZip.zip"; for an empty appId it is
                // "<logDir>/logsZip.zip". getLastUnfinishFile checks this same path.
                String feedbackAppIdStr = TextUtils.isEmpty(appId) ? "" : appId + "_";
                String feedbackZipName = getDir(desId) + File.separator + feedbackAppIdStr + LOG_ZIP_FILE_NAME;
                File feedbackZipFile = FeedbackUtils.zipFiles(logList, feedbackZipName, fileState);
                // Only an oversized zip gets a second pass. The result of that pass is returned
                // even if it is still over maxSize.
                if (feedbackZipFile == null || feedbackZipFile.length() <= maxSize) {
                    return feedbackZipFile;
                }

                // The zip is still too large: estimate a smaller file set and zip again
                MTPApi.LOGGER.info(TAG,
                        String.format("Try to make log zip again! oldZip:%s/%s", feedbackZipFile.length(),
                                feedbackZipFile));
                List<File> feedbackEstimateFileList = FeedbackUtils.cutZipUnchecked(feedbackZipFile, maxSize, logList);
                MTPApi.LOGGER.info(TAG, "estimateFiles", feedbackEstimateFileList);
                feedbackZipFile = FeedbackUtils.zipFiles(feedbackEstimateFileList, feedbackZipName, fileState);
                MTPApi.LOGGER.info(TAG,
                        String.format("Try to make log zip again DONE! newFile=%s/%s",
                                feedbackZipFile == null ? -1L : feedbackZipFile.length(),
                                feedbackZipFile));
                return feedbackZipFile;
            } else {
                MTPApi.LOGGER.info(TAG, "sdk feedback file");
                List<File> fileList = new ArrayList<>();
                // The build properties file comes first; an empty path means none was written.
                String tmpBuildProp = FeedbackUtils.writeBuildPropFile(sContext);
                if (!TextUtils.isEmpty(tmpBuildProp)) {
                    fileList.add(new File(tmpBuildProp));
                }
                if (needCriticalLog) {
                    List<File> tmpLogList = getLogFileList(desId);
                    if (tmpLogList != null && tmpLogList.size() > 0) {
                        fileList.addAll(tmpLogList);
                    }
                }
                List<File> tmpCrashList = getCrashFileList(desId);
                if (tmpCrashList != null && tmpCrashList.size() > 0) {
                    fileList.addAll(tmpCrashList);
                }
                List<File> tmpHysdkList = getHysdkFileList();
                if (tmpHysdkList != null && tmpHysdkList.size() > 0) {
                    fileList.addAll(tmpHysdkList);
                }
                // The email argument is treated as a file path and added like any other file.
                if (!TextUtils.isEmpty(email)) {
                    fileList.add(new File(email));
                }
                List<File> tmpList = removeDuplicateFile(fileList);
                tmpList = removeUnnormalFile(tmpList);

                // Time filtering happens before custom files are added, so custom files are kept
                // whatever their modification time.
                tmpList = restrictTime(tmpList, begin, end);
                List<File> customList = getCustomLogFiles(desId);
                if (customList != null) {
                    tmpList.addAll(customList);
                }

                // The second round of cleanup is needed because custom paths can repeat earlier
                // files or point to files that do not exist.
                tmpList = removeDuplicateFile(tmpList);
                tmpList = removeUnnormalFile(tmpList);

                tmpList = restrictSize(tmpList, maxSize, listener);

                String dir = getDir(desId);
                String appIdStr = TextUtils.isEmpty(appId) ? "" : appId + "_";
                String zipName = dir + File.separator + appIdStr + LOG_ZIP_FILE_NAME;
                return FeedbackUtils.zipFiles(tmpList, zipName, fileState);
            }
        } catch (Exception e) {
            // The exception message becomes the state's reason, so reportFeedkbackMetric later
            // sends it as a dimension.
            MTPApi.LOGGER.error("feedback", "compress logs file error = " + e);
            fileState.setZipState(ZipFileState.FileState.ZIP_FILE_FAILED);
            fileState.setReason(e.getMessage());
            return null;
        }
    }

    /**
     * The path "logs.xlog" is always added, even if it does not exist; getLogByTime later removes
     * it if missing. A null prefix or suffix becomes "", which matches every name.
     */
    private static List<File> getLogFileList(String desId) {
        List<File> fileList = new ArrayList<>();
        String callDir = FeedbackUtils.getLogDirectory(desId);
        String logProfix = FeedbackUtils.getLogNamePrefix(desId);
        String logSuffix = FeedbackUtils.getLogNameSuffix(desId);

        String xlogpath = callDir + File.separator + "logs.xlog";
        File f = new File(xlogpath);
        fileList.add(f);
        if (logProfix == null) {
            logProfix = "";
        }
        if (logSuffix == null) {
            logSuffix = "";
        }
        File dir = new File(callDir);
        File[] logs = dir.listFiles();
        if (logs == null) {
            return fileList;
        }
        for (File log : logs) {
            String name = log.getName();
            // 查找日志文件
            if (name.startsWith(logProfix) && name.endsWith(logSuffix) || name.endsWith(".dmp")) {
                fileList.add(log);
            }
        }
        return fileList;
    }

    /**
     * Checks the same "<appId>_logsZip.zip" path that getLastUnfinishFile uses; returns false for
     * an empty appId.
     */
    public static boolean isFeedBackLogFileExists(String desId, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            String zipFilePath = getDir(desId) + File.separator + appId + "_" + LOG_ZIP_FILE_NAME;
            File destFile = new File(zipFilePath);
            MTPApi.LOGGER.debug("feedback", "isFeedBackLogFileExists " + destFile.exists());
            return destFile.exists();
        }
        return false;
    }

    private static boolean isFileExistInList(List<File> fileList, File targetFile) {
        if (fileList == null) {
            return false;
        }
        for (File f : fileList) {
            // Absolute paths are compared ignoring case, so "A.log" and "a.log" in one directory
            // count as the same file.
            if (f.getAbsolutePath().equalsIgnoreCase(targetFile.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the first copy of each path and preserves the original order.
     */
    private static List<File> removeDuplicateFile(List<File> originFileList) {
        List<File> resultList = new ArrayList<>();
        for (int i = 0; i < originFileList.size(); i++) {
            File f = originFileList.get(i);
            if (!isFileExistInList(resultList, f)) {
                resultList.add(f);
            }
        }
        return resultList;
    }

    private static List<File> removeUnnormalFile(List<File> originFileList) {
        List<File> resultList = new ArrayList<>();
        for (int i = 0; i < originFileList.size(); i++) {
            File f = originFileList.get(i);
            if (f.exists() && f.canRead()) {
                resultList.add(f);
            }
        }
        return resultList;
    }

    /**
     * If the total size is over maxSize, one size notice is posted with the full total. The list
     * is then sorted newest first in place and the leading files are kept until the next one would
     * pass maxSize. Example: maxSize 10 and newest-first sizes 4, 5, 3 give running totals 4, 9,
     * 12, so the first two are kept. A smaller, older file after the cutoff is skipped as well.
     */
    private static List<File> restrictSize(List<File> fileList, long maxSize, IProgressListener listener) {
        long fileSize = 0L;
        for (int i = 0; i < fileList.size(); i++) {
            fileSize += fileList.get(i).length();
        }
        if (fileSize > maxSize) {
            FeedbackStatusPoster.postOnLogFileSizeTooLarge(listener, fileSize);
        }
        Collections.sort(fileList, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // This comparator puts the file with the larger lastModified, the newer one,
                // first.
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return -1;
                else if (diff == 0)
                    return 0;
                else
                    return 1;
            }
        });

        long totalSize = 0;
        List<File> restrictSizeFileList = new ArrayList<>();
        for (File f : fileList) {
            totalSize += f.length();
            if (totalSize > maxSize) {
                return restrictSizeFileList;
            } else {
                restrictSizeFileList.add(f);
            }
        }
        return restrictSizeFileList;
    }

    private static List<File> restrictTime(List<File> fileList, long begin, long end) {
        List<File> resultList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            File f = fileList.get(i);
            long modifyTime = f.lastModified();
            // Both bounds are inclusive, and a missing file's lastModified of 0 falls outside any
            // window that starts later.
            if (modifyTime >= begin && modifyTime <= end) {
                resultList.add(f);
            }
        }
        return resultList;
    }
}
