/*
 * Declares what a hybrid web view offers the rest of the SDK: its context and UI-thread posting,
 * script evaluation with or without a result callback, history and reload control, the JS SDK
 * module manager and message gating, debug and red-box switches, a business type and a sink for
 * per-URL performance data.
 */
package com.dallevex.hybrid.webview;

import android.content.Context;

import com.dallevex.hybrid.webview.jssdk.JsParamsModel;
import com.dallevex.hybrid.webview.jssdk.JsSdkModuleManager;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.tencent.smtt.sdk.ValueCallback;

public interface IHYWebView {

    Context getContext();

    boolean post(Runnable action);


    JsSdkModuleManager getJsSdkModuleManager();

    void clearHistory();

    void refresh();

    void evaluateJavascript(String script);

    void evaluateJavascript(String script, ValueCallback<String> callback);


    void doUpdateVisitedHistory(String url, boolean isReload);

    boolean isDebuggable();

    boolean shouldDispatchMessage(JsParamsModel model);

    HYWebViewClient getWebViewClient();

    boolean redboxEnabled();

    String getBusiType();

    void onReceivedPerformanceData(String url, Performance performanceData);

}
