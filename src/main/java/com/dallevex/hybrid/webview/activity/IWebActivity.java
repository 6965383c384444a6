package com.dallevex.hybrid.webview.activity;

/**
 * Lets a web page's host switch its toolbar between opaque and translucent.
 */
public interface IWebActivity {

    /**
     * 设置当前页面的toolbar是否半透明
     *
     * @param translucent 是否半透明
     */
    void setToolbarTranslucent(boolean translucent);
}
