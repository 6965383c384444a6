/*
 * Shows a full-screen dialog hosting a web page and reports outcomes through one IWebViewCallback.
 * onCreate inflates the layout, wires the cancel button, sets a data directory suffix on Android P
 * and later, adjusts settings and the user agent, then configures and initializes the hybrid web
 * SDK with the JS module registry and an interceptor before loading requestUrl. The callback
 * passed to the constructor is shared by the cancel button, three of the JS modules and the
 * interceptor. onStop destroys the web view and clears the field.
 */
package com.jalronor.udbwebview.webview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevex.hybrid.webview.core.OAKWebConfig;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.jalronor.udbwebview.IWebViewCallback;
import com.jalronor.udbwebview.R;
import com.jalronor.udbwebview.interceptor.UdbWebInterceptor;
import com.jalronor.udbwebview.jsmodule.JS_CurrentUserInfoModule;
import com.jalronor.udbwebview.jsmodule.JS_GuidModule;
import com.jalronor.udbwebview.jsmodule.JS_HYUDBMSDKCallbackModule;
import com.jalronor.udbwebview.jsmodule.JS_HYUDBMSDKCloseModule;
import com.jalronor.udbwebview.jsmodule.JS_HYUDBMSDKCommonModule;
import com.jalronor.udbwebview.jsmodule.JS_IsLoginModule;
import com.jalronor.udbwebview.jsmodule.JS_QuitModule;
import com.jalronor.udbwebview.jsmodule.JS_VersionModule;
import com.sydarel.BuildConfig;
import com.sydarel.HuyaAuth;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JalroNorWebviewDialog extends Dialog {

    private TextView titleTextView;
    private HyUdbWebview webView;
    private final String requestUrl;
    private final IWebViewCallback mIWebViewCallback;
    private final static String TAG = "JalroNorWebviewDialog";

    public JalroNorWebviewDialog(Context context, String requestUrl, IWebViewCallback iWebViewCallback) {
        super(context);
        this.requestUrl = requestUrl;
        mIWebViewCallback = iWebViewCallback;
    }


    /**
     * The context is not used; the result is a fixed prefix plus the current time in milliseconds,
     * so a clock reading of 42 gives "JalroNor_42" and each call yields a different suffix.
     */
    private String getProcessName(Context context) {
        return "JalroNor_" + String.valueOf(System.currentTimeMillis());
    }

    private IWebModuleRegistry getRegistry() {
        // Builds a new list of eight modules on each call; the close, callback and quit modules
        // receive the shared callback so page scripts can report back through it.
        return new IWebModuleRegistry() {
            @Override
            public List<BaseJsModule> getModules() {
                List<BaseJsModule> list = new ArrayList<>();
                list.add(new JS_HYUDBMSDKCommonModule());
                list.add(new JS_GuidModule());
                list.add(new JS_HYUDBMSDKCloseModule(mIWebViewCallback));
                list.add(new JS_HYUDBMSDKCallbackModule(mIWebViewCallback));
                list.add(new JS_VersionModule());
                list.add(new JS_CurrentUserInfoModule());
                list.add(new JS_QuitModule(mIWebViewCallback));
                list.add(new JS_IsLoginModule());

                return list;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(getContext(), R.layout.udbwebview, null);
        setContentView(contentView);
        // Cancelling by an outside touch goes through the Dialog's own cancel path and does not
        // reach the callback; only the button below calls it.
        setCanceledOnTouchOutside(true);

        // A fully transparent window background combined with a match-parent layout lets the
        // inflated layout define everything that is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        webView = contentView.findViewById(R.id.huya_udb_udbwebview);
        titleTextView = contentView.findViewById(R.id.huya_udb_web_title);
        View cancelBtnView = contentView.findViewById(R.id.huya_udb_web_cancel_btn);
        cancelBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reports (0, 0, "") to the callback and does not dismiss the dialog
                // itself.
                mIWebViewCallback.resposneCallback(0, 0, "");
            }
        });

        // The suffix call exists only from Android P; any exception it throws is ignored, and
        // setup continues with whatever data directory is already in use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(getProcessName(HuyaAuth.getInstance().mApplication.getApplicationContext()));
            } catch (Exception e) {

            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        String userAgent = webSettings.getUserAgentString();
        // Pages loaded here see the existing agent string with a fixed token appended after a
        // space.
        webSettings.setUserAgent(userAgent + " huya");

        // Tied to BuildConfig.DEBUG, which is false in the shown build config, so content
        // debugging stays off.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);

        //初始化OAKWebconfig
        OAKWebConfig config = OAKWebConfig.create("udb")
                .setExtraTag("udb")
                .setWebViewClass(HyUdbWebview.class)
                .setModuleRegistry(getRegistry())
                .setInterceptors(Arrays.asList(new IWebInterceptor[]{new UdbWebInterceptor(mIWebViewCallback)}))
                .build();

        // The config built just above registers HyUdbWebview, the module registry and the
        // interceptor; configure receives it before initialize, and both run before the page is
        // loaded.
        OAKWebSdk.configure(getContext(), config);
        OAKWebSdk.initialize(getContext());

        // The URL is loaded as given; no cookies are set here, and Util.setCookie is a separate
        // call.
        webView.loadUrl(requestUrl);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check and the reset make a repeated onStop a no-op instead of destroying the
        // same view twice.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

}
