package com.jalronor.udbwebview;

import com.dallevex.hybrid.webview.HYWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the page inside an HYWebView: it runs the bridge script that the web view serves
 * for _kiwi_init_sdk.js with the JS objects the view adds (Rhino instead of a browser engine), and
 * runs in the page the scripts native evaluates.
 */
public class WebPage implements AutoCloseable {
    private final HYWebView view;
    private final ShadowWebView shadow;
    private final Context cx = Context.enter();
    private final ScriptableObject scope = cx.initStandardObjects();
    private String lastNativeScript;

    public WebPage(HYWebView view) throws Exception {
        this.view = view;
        this.shadow = shadowOf((android.webkit.WebView) view.getView());
        lastNativeScript = shadow.getLastEvaluatedJavascript();
        cx.setOptimizationLevel(-1);
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        scope.put("window", scope, scope);
        scope.put("__HYAndroidMessageHandlers", scope,
                Context.javaToJS(shadow.getJavascriptInterface("__HYAndroidMessageHandlers"), scope));
        WebResourceResponse bridge = view.getWebViewClient()
                .shouldInterceptRequest(view, shadow.getLastLoadedUrl() + "/_kiwi_init_sdk.js");
        eval(read(bridge.getData()));
    }

    public String lastLoadedUrl() {
        return shadow.getLastLoadedUrl();
    }

    public Object eval(String script) {
        Object result = cx.evaluateString(scope, script, "page", 1, null);
        deliverNativeScripts();
        return result;
    }

    /** Runs what native evaluated in the page since the last look. */
    private void deliverNativeScripts() {
        String script = shadow.getLastEvaluatedJavascript();
        if (script != null && !script.equals(lastNativeScript)) {
            lastNativeScript = script;
            cx.evaluateString(scope, script, "native", 1, null);
        }
    }

    public String global(String name) {
        Object value = scope.get(name, scope);
        return value == ScriptableObject.NOT_FOUND ? null : Context.toString(value);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Override
    public void close() {
        Context.exit();
    }
}
