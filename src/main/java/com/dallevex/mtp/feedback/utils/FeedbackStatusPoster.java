/*
 * Delivers IProgressListener callbacks on the Android main thread, whatever thread calls these
 * static methods. Each method wraps its arguments in a Runnable and posts it to one shared
 * main-looper Handler, so the method returns at once and the listener runs later. A null listener
 * causes nothing to be posted. Callbacks posted from one thread run in the order they were posted.
 */
package com.dallevex.mtp.feedback.utils;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.feedback.api.IProgressListener;

public class FeedbackStatusPoster {

    /**
     * Bound to the main Looper when the class loads, so every posted runnable runs on the UI
     * thread.
     */
    private static Handler sUIHandler = new Handler(Looper.getMainLooper());

    public static void postOnFail(final IProgressListener listener, final String errorMsg) {
        if (listener == null) {
            return;
        }
        Runnable mOnFailRunner = new Runnable() {
            @Override
            public void run() {
                listener.onFail(errorMsg);
            }
        };
        sUIHandler.post(mOnFailRunner);
    }

    public static void postOnLogFileSizeTooLarge(final IProgressListener listener, final long maxSize) {
        if (listener == null) {
            return;
        }
        Runnable mOnFailRunner = new Runnable() {
            @Override
            public void run() {
                listener.onLogFileSizeTooLarge(maxSize);
            }
        };
        sUIHandler.post(mOnFailRunner);
    }

    /**
     * finishedSize and totalSize are copied into the runnable when it is posted, so later changes
     * by the caller do not affect what the listener receives.
     */
    public static void postOnProgress(final IProgressListener listener, final long finishedSize, final long totalSize) {
        if (listener == null) {
            return;
        }
        Runnable mOnProgressRunner = new Runnable() {
            @Override
            public void run() {
                listener.onProgress(finishedSize, totalSize);
            }
        };
        sUIHandler.post(mOnProgressRunner);
    }

    public static void postOnSuccess(final IProgressListener listener) {
        if (listener == null) {
            return;
        }
        Runnable mOnSuccessRunner = new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        };
        sUIHandler.post(mOnSuccessRunner);
    }

    /**
     * Also passes a numeric error code, so it reaches the two-argument onFail instead of the
     * one-argument form.
     */
    public static void postOnFail(final IProgressListener listener, final int code, final String errorMsg) {
        if (listener == null) {
            return;
        }
        Runnable mOnFailRunner = new Runnable() {
            @Override
            public void run() {
                listener.onFail(code, errorMsg);
            }
        };
        sUIHandler.post(mOnFailRunner);
    }

}
