package com.duowan.ark.http;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.utils.HandlerExecutor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Where HttpTask hands its results: the handler of a request, then every global listener, on the
 * callback executor (the main thread).
 */
public class HttpClient {

    public static final Executor callbackExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));

    public static final List<GlobalListener> globalListeners = new CopyOnWriteArrayList<>();

    /**
     * When set, an exception thrown by a handler or listener is logged instead of rethrown.
     */
    public static boolean suppressCallbackErrors;

    public interface HttpHandler {
        void onSuccess(int statusCode, Map<String, List<String>> responseHeaders, byte[] body);

        void onFailure(int statusCode, Map<String, List<String>> responseHeaders, byte[] body, Exception error);
    }

    public interface GlobalListener {
        void onRequestComplete(String url, int statusCode, long networkTimeMs);
    }
}
