/*
 * Contract for sending a data map with a timeout and reporting failure through JceCallback.
 */
package com.dallevex.hybrid.webview.core;

import java.util.Map;

public interface IJceRequestHandler {

    void handleRequest(Map<String, Object> data, int timeout, JceCallback resultCallback);

    interface JceCallback {
        void onError(JceError throwable);
    }
}
