package com.dallevex.hybrid.webview.core;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 接管WebView渲染进程退出后的处理.
 */
public interface IRenderProcessGoneHandler {

    /**
     * 渲染进程退出时回调, 由业务方处理后续逻辑
     * @param webView 渲染进程退出的WebView
     * @param detail 具体信息
     * @return 是否拦截
     */
    boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail detail);

}
