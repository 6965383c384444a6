/*
 * Keeps one process-wide list of result observers behind the `Api` class lock. `dispatchResult`
 * posts to the main handler, so every observer receives the code and result on that thread, in
 * registration order.
 */
package com.dallevex.hive.api;

import com.google.gson.Gson;
import com.synolix.ox.OXBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class Api {
    private static List<ApiObserver> observers = new ArrayList<>();
    private static Gson gson = new Gson();

    public static class ApiResponse<T extends ApiResult> {

    }

    public static class ApiListResult<E> implements ApiResult {

    }

    public interface ApiListener<T> {
    }

    public static synchronized void addObserver(ApiObserver observer) {
        // Null and already-registered observers are ignored, so each observer is notified at most
        // once per dispatch.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void removeObserver(ApiObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    public static synchronized void dispatchResult(final int code, final ApiResult result) {
        OXBaseApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ApiObserver> snapshot;
                synchronized (Api.class) {
                    // Observers are called on a copy taken under the lock, so one may add or
                    // remove observers from inside `onResult` without disturbing the loop.
                    snapshot = new ArrayList<>(observers);
                }
                for (ApiObserver observer : snapshot) {
                    observer.onResult(code, result);
                }
            }
        });
    }

    /**
     * 返回空的结果对象标志
     */
    public class EmptyApiResult {

    }

    public interface ApiObserver {
        public void onResult(int code, ApiResult data);
    }

    public interface ApiResult {

    }
}
