/*
 * At class load, sets logDirectory to the PathUtil log path plus a trailing separator, and fills a
 * private feedback setup record with an app id, that directory and the logs-*.xlog file naming.
 */
package com.dallevex.feedback;

import com.synolix.ox.utils.PathUtil;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;

import java.io.File;

public class CommonUtils {
    public static String logDirectory;
    private static final FeedbackInitInfo initInfo = new FeedbackInitInfo();

    static {
        initInfo.appId = "900";
        logDirectory = PathUtil.getDirectoryPath("log", true) + File.separator;
        initInfo.logDirectory = logDirectory;
        initInfo.logNamePrefix = "logs-";
        initInfo.logNameSuffix = ".xlog";
    }
}
