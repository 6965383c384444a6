package com.dallevex.mtp.feedback.api;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The feedback SDK: sends a user's feedback to the feedback server and uploads the logs the server
 * asks for.
 */
public interface IFeedbackManager {

    void init(FeedbackInitCallback initCallback);

    /**
     * Experiment parameters sent with every later feedback.
     */
    void addExperimentData(Map<String, String> experimentAddMap);

    /**
     * Asks the server whether it wants logs of earlier feedback and uploads them.
     */
    void queryIsNeedUploadLog();

    void sendFeedback(String fbType, String fbDetails, String fileType, String filePath,
                      IProgressListener progressListener);

    void sendFeedback(String fbType, String fbDetails, String fileType, int rate, String filePath,
                      IProgressListener progressListener);

    void sendFeedback(Map<String, String> extraMap, boolean isNeedUploadLogFile, int rate,
                      String syslogFile, IProgressListener progressListener);

    void setCustomLogs(IGetLog customLogs);

    void setExecutor(Executor executor);

    void setFileListCallback(IFeedbackFileListCallback callback);

    /**
     * Milliseconds of logs before now to upload, instead of the server's window.
     */
    void setLogFileTimeLength(long time);

    /**
     * Upload rate limit; values below 16 are ignored.
     */
    void setSpeedRate(int rate);
}
