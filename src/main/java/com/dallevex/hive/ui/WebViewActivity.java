/*
 * Web screen that takes a URL and title through intent extras and exposes a JSSimpleProxy to page
 * scripts under the name "JSProxy". start builds and launches that intent.
 */
package com.dallevex.hive.ui;

import android.content.Context;
import android.content.Intent;

import com.synolix.ox.ui.widget.OXWebActivity;

public class WebViewActivity extends OXWebActivity {
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_web_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void setupExtraSettings() {
        super.setupExtraSettings();
        // The base settings are applied first, and then the proxy is registered on the same
        // WebView it receives.
        webView.addJavascriptInterface(new JSSimpleProxy(this, webView), "JSProxy");
    }
}
