package com.dallevex.mtp.feedback.api;

import java.io.File;
import java.util.List;

/**
 * Set by the host to choose the files of a log upload itself, for the time window begin..end
 * (milliseconds); it then replaces the SDK's own choice of log, crash and custom files.
 */
public interface IFeedbackFileListCallback {
    List<File> getFileList(long begin, long end);
}
