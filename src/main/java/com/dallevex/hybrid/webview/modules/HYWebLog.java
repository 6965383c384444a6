/*
 * Lets page script write the "msg" entry of a map to the native debug log, under the module name
 * HYLog.
 */
package com.dallevex.hybrid.webview.modules;

import android.text.TextUtils;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

public class HYWebLog extends BaseJsModule {
    private static final String TAG = "HYWebLog";


    @JsApi(compatible = true)
    public void log(Object obj) {
        if (obj instanceof Map) {
            // A non-String msg throws ClassCastException, which is not caught here. Reflection
            // wraps it, and it leaves JsModuleHolder.invokeMethod.
            String msg = (String)((Map)obj).get("msg");
            if (!TextUtils.isEmpty(msg)) {
                WebLog.debug(TAG, msg);
            }
        }
    }

    @Override
    public String getName() {
        return "HYLog";
    }
}
