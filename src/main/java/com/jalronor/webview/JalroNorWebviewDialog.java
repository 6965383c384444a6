/*
 * Shows a full-window dialog that loads a given URL in a web view and reports results through an
 * IWebViewCallback. The constructor only stores the URL and callback. onCreate inflates the layout
 * and wires the cancel button to the callback. It then configures the web view and initialises the
 * web SDK with a registry of JS modules before loading the page. onStop destroys the web view and
 * drops the reference to it.
 */
package com.jalronor.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dallevex.hybrid.webview.core.OAKWebConfig;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.jalronor.webview.inter.IWebViewCallback;
import com.jalronor.webview.jssdk.HyUdbWebview;
import com.jalronor.webview.jssdk.JS_CurrentUserInfoModule;
import com.jalronor.webview.jssdk.JS_GuidModule;
import com.jalronor.webview.jssdk.JS_HYUDBMSDKCallbackModule;
import com.jalronor.webview.jssdk.JS_HYUDBMSDKCloseModule;
import com.jalronor.webview.jssdk.JS_HYUDBMSDKCommonModule;
import com.jalronor.webview.jssdk.JS_Quit;
import com.jalronor.webview.jssdk.JS_VersionModule;
import com.sydarel.HuyaAuth;
import com.sydarel.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class JalroNorWebviewDialog extends Dialog {

    /**
     * One object is shared by the cancel button and the close, callback and quit JS modules, so
     * all four report through it.
     */
    private final IWebViewCallback mIWebViewCallback;

    /**
     * Huya UDB Webview
     */
    private HyUdbWebview webView;
    /**
     * Holds the header text, which is replaced by each page title that the chrome client receives.
     */
    private TextView titleTextView;

    /**
     * 浏览器地址
     */
    private final String requestUrl;

    public JalroNorWebviewDialog(Context context, String requestUrl, IWebViewCallback mIWebViewCallback) {
        super(context);
        this.requestUrl = requestUrl;
        this.mIWebViewCallback = mIWebViewCallback;
    }

    /**
     * 以当前时间戳生成WebView数据目录后缀
     */
    private String getProcessName(Context mContext){
        // Each call yields a new suffix; a clock reading of 12345 ms gives "JalroNor_12345".
        return "JalroNor_"+String.valueOf(System.currentTimeMillis());
    }

    /**
     * jsapi注册表
     */
    private IWebModuleRegistry getRegistry() {
        // getModules builds a new list on every call. The three callback-aware modules capture
        // this dialog's mIWebViewCallback.
        return new IWebModuleRegistry() {
            @Override
            public List<BaseJsModule> getModules() {
                //添加JS API
                List<BaseJsModule> list = new ArrayList<BaseJsModule>();
                list.add(new JS_HYUDBMSDKCommonModule());
                list.add(new JS_GuidModule());
                list.add(new JS_HYUDBMSDKCloseModule(mIWebViewCallback));
                list.add(new JS_HYUDBMSDKCallbackModule(mIWebViewCallback));
                list.add(new JS_VersionModule());
                list.add(new JS_CurrentUserInfoModule());
                list.add(new JS_Quit(mIWebViewCallback));
                return list;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Dialog顶部的title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.huya_udb_webview, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Colour 0 is fully transparent, and together with the MATCH_PARENT layout this leaves the
        // inflated layout to define everything visible across the whole window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = view.findViewById(R.id.huya_udb_local_webview);
        titleTextView = view.findViewById(R.id.huya_udb_local_title);
        view.findViewById(R.id.huya_udb_local_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调关闭方法
                mIWebViewCallback.resposneCallback(0, "");
            }
        });

        // Runs only on API 28 and above, and any exception is swallowed. The suffix ignores its
        // context argument and is based on the clock, so it differs on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                //Android P及以上设置WebView数据目录后缀
                WebView.setDataDirectorySuffix(getProcessName(HuyaAuth.getInstance().mApplication.getApplicationContext()));
            } catch (Exception e) {
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //设置标题回调
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTextView.setText(title);
            }
        };
        webView.setWebChromeClient(mWebChromeClient);

        // Remote content debugging is switched on only when the app is marked debuggable. API 19
        // is the first level that has this call.
        if (Build.VERSION.SDK_INT >= 19
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //初始化OAKWebSdk
        OAKWebConfig sdkConfig = OAKWebConfig.newBuilder("JalroNorWebviewDialog")
                .setTag("JalroNorWebviewDialog")
                .setWebViewClass(HyUdbWebview.class)
                .setModuleRegistry(getRegistry())
                .build();
        // init and then prepare both run before loadUrl below, so the SDK holds this dialog's tag,
        // web view class and module registry by the time the page loads.
        OAKWebSdk.init(getContext(), sdkConfig);

        OAKWebSdk.prepare(getContext());

        //加载目标页面
        webView.loadUrl(requestUrl);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check keeps a repeated onStop from touching a destroyed view, because the field
        // is cleared right after destroy.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
