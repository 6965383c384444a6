/*
 * Lets page script make the hosting activity's toolbar translucent or opaque. It acts only when
 * the web view's context resolves to an IWebCompatActivity.
 */
package com.dallevex.hybrid.webview.modules;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.activity.IWebActivity;
import com.dallevex.hybrid.webview.activity.IWebCompatActivity;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.CommonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

public class HYWebNavigationBar extends BaseJsModule {
    private static final String TAG = "HYWebNavigationBar";

    @JsApi(compatible = true)
    public void setNavigationBarTranslucent(Object obj) {
        final IHYWebView webView = getWebView();
        if (obj instanceof Map && webView != null) {
            if (CommonUtils.getActivity(webView.getContext()) instanceof IWebCompatActivity) {
                // Defaults to opaque. A missing or non-Boolean "translucent" value, such as the
                // string "true", gives false.
                boolean translucent = false;
                try {
                    final Object value = ((Map)obj).get("translucent");
                    if (value instanceof Boolean) {
                        translucent = (boolean)value;
                    }
                } catch (Exception e) {
                    WebLog.logThrowable(TAG, e);
                }
                // The assignment compiles because IWebCompatActivity is a subtype of IWebActivity.
                // The activity is looked up from the context again instead of reusing the one
                // checked above.
                final IWebActivity activity = (IWebCompatActivity) CommonUtils.getActivity(webView.getContext());
                if (activity != null) {
                    activity.setToolbarTranslucent(translucent);
                }
            }
        }
    }


    @Override
    public String getName() {
        return "HYNavigationBar";
    }
}
