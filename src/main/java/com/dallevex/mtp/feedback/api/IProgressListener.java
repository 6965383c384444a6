package com.dallevex.mtp.feedback.api;

/**
 * Outcome of a feedback send, called on the main thread. Each failure comes twice: as
 * {@link #onFail(String)} and as {@link #onFail(int, String)} with its code.
 */
public interface IProgressListener {
    void onFail(String msg);

    void onFail(int errCode, String msg);

    void onLogFileSizeTooLarge(long currentSize);

    void onProgress(long curSize, long totalSize);

    void onSuccess();
}
