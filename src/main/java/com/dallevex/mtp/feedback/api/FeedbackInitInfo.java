package com.dallevex.mtp.feedback.api;

/**
 * The feedback app id and where the host keeps its logs and crash files; log files are those in
 * logDirectory whose names start with logNamePrefix and end with logNameSuffix. A host that names
 * no crash directory uploads no crash files.
 */
public class FeedbackInitInfo {
    public String appId;
    public String deviceType;
    public boolean isDebug;
    public String logDirectory;
    public String logNamePrefix;
    public String logNameSuffix;
    public String crashDirectory = "";
}
