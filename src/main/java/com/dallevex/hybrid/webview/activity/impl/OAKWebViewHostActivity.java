/*
 * Adapts the cross-platform host activity to the web view listener interfaces: toolbar
 * translucency and page titles go to the toolbar host of the current fragment controller, while
 * progress, page start, finish, DOM-ready and error events are only logged. Both forwarding paths
 * do nothing when the controller or its toolbar host is absent.
 */
package com.dallevex.hybrid.webview.activity.impl;

import android.graphics.Bitmap;

import com.dallevex.hybrid.framework.ui.CrossPlatformFragmentController;
import com.dallevex.hybrid.framework.ui.CrossPlatformHostActivity;
import com.dallevex.hybrid.framework.ui.CrossPlatformToolbarHost;
import com.dallevex.hybrid.webview.activity.IWebCompatActivity;
import com.dallevex.hybrid.webview.fragment.UIConfig;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebStringUtil;

public class OAKWebViewHostActivity extends CrossPlatformHostActivity implements IWebCompatActivity {

    private UIConfig uiConfig = new UIConfig();

    /**
     * Shortens titles through WebStringUtil.truncate, with 12.0 as the limit, before they reach
     * the toolbar.
     */
    private static String formatTitle(String title) {
        return WebStringUtil.truncate(title, 12.0);
    }

    @Override
    public void setToolbarTranslucent(boolean translucent) {
        // Controller and toolbar host are looked up on each call, so a change of fragment takes
        // effect without cached references.
        CrossPlatformFragmentController controller = getCrossPlatformFragmentController();
        if (controller != null) {
            CrossPlatformToolbarHost toolbarHost = controller.getToolbarHost();
            if (toolbarHost != null) {
                toolbarHost.setToolbarTranslucent(translucent);
            }
        }
    }

    @Override
    public void onTitleChanged(String title) {
        CrossPlatformFragmentController controller = getCrossPlatformFragmentController();
        if (controller != null) {
            CrossPlatformToolbarHost toolbarHost = controller.getToolbarHost();
            if (toolbarHost != null) {
                // Each title change replaces the toolbar title with the truncated text, passing
                // null as the second argument.
                toolbarHost.setTitleStyle(formatTitle(title), null);
            }
        }
    }


    @Override
    public void onDomContentLoaded(String url) {
        WebLog.info("OAKWebViewHostActivity", "onDomContentLoaded, url = %s", url);
    }

    @Override
    public void onPageFinished(String url) {
        WebLog.info("OAKWebViewHostActivity", "onPageFinished, url = %s", url);
    }

    @Override
    public void onPageStarted(String url, Bitmap icon) {
        WebLog.info("OAKWebViewHostActivity", "onPageStarted, url = %s", url);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebLog.info("OAKWebViewHostActivity", "onProgressChanged, new progress = %s", newProgress);
    }

    @Override
    public void onReceivedError(int errorCode, String desc, String url) {
        WebLog.info("OAKWebViewHostActivity", "onReceivedError, errorCode = %s, desc = %s, url = %s",
                errorCode, desc, url);
    }


    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {

    }
}
