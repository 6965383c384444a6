/*
 * Packages the log directory into a zip and submits it as a feedback report. The preparation step
 * flushes logs, deletes old archives and channel logs from logDir, copies an optional extra file
 * into the log path, zips logDir into a timestamped archive, then removes the copied file. The
 * resulting path goes to FeedbackManager.sendFeedback; if logDir does not exist, logDir itself is
 * sent unchanged. Send outcomes are only written to the log.
 */
package com.dallevex.feedback;

import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.ox.utils.ZipUtil;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.logwrapper.KLog;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InitFeedback {
    /**
     * 发送反馈
     *
     * @param appId 业务的AppId
     * @param uid   客户端的唯一标识
     * @param description 问题描述
     * @param logDir 日志地址
     * @param extraFilePath 客服补充file文件
     */
    public static void sendFeedbackWithLogs(String appId, String uid, String extraFilePath, String description, String logDir) {


        // The callable runs on subscribe; an exception anywhere in it goes to the throwable
        // handler passed to subscribe, which only logs it, and no feedback is sent.
        Observable.fromCallable(() -> {
            // Flushing first puts buffered log lines into the files before they are zipped.
            KLog.flushToDisk();

            String path = logDir;

            if (Kits.File.exists(path)) {
                List<String> strings = Kits.File.listFilePaths(path);

                List<String> staleFiles = new ArrayList<>();

                for (String str : strings) {

                    // Matches any path ending in "zip", with or without a dot.
                    if (str.endsWith("zip")){
                        staleFiles.add(str);
                    }else if(str.indexOf("logs-channel") != -1){//挑选可识别的
                        staleFiles.add(str);
                    }
                }

                //先清掉旧的压缩包和渠道日志
                for (String s : staleFiles) {
                    Kits.File.deleteRecursively(s);
                }

                File extralFlie = null;
                if (Kits.NonEmpty.check(extraFilePath)){

                    String extraFileName = FileUtil.getFileName(extraFilePath);
                    // The copy lands in Kits.Path.getLogPath(); it is packed only if that
                    // directory lies inside logDir.
                    extralFlie = new File(Kits.Path.getLogPath(), extraFileName);
                    if (extralFlie.exists()) {
                        extralFlie.delete();
                    }

                    FileUtil.copyFile(extraFilePath, extralFlie.getPath());
                }

                // The name is appended directly, so logDir needs a trailing separator:
                // "/data/log/" gives "/data/log/1234.zip", and the archive is written inside the
                // folder being zipped.
                String feetbackPath = path + System.currentTimeMillis() + ".zip";
                ZipUtil.zipFolder(path, feetbackPath);


                if (extralFlie != null) {
                    Kits.File.deleteRecursively(extralFlie.getAbsolutePath());
                }


                path = feetbackPath;
            }

            return path;
        }).compose(RxThreadUtil.ioToMain()).subscribe(filePath -> FeedbackManager.getInstance().sendFeedback(appId, uid, description, filePath, new IProgressListener() {
            @Override
            public void onFail(String msg) {
                Timber.tag("initFeedback").e("sendFeedback failed + msg = " + msg + " code");
            }

            @Override
            public void onSuccess() {
                Timber.tag("initFeedback").e("sendFeedback onSuccess");
            }

            @Override
            public void onFail(int errCode, String msg) {
                Timber.tag("initFeedback").e("sendFeedback failed + msg = " + msg + " code");
            }

            @Override
            public void onProgress(long curSize, long totalSize) {

            }

            @Override
            public void onLogFileSizeTooLarge(long currentSize) {

            }
        }), throwable -> Timber.tag("initFeedback").e(throwable, "sendFeedback prepare failed"));
    }


}
