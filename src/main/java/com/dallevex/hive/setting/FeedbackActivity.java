/*
 * Shows the feedback web page in an HYWebView. initView picks the test or production address,
 * writes the user's login cookies for the feedback domain, sets up the web view and its title
 * updates, configures the web SDK with a JS module registry and a file-chooser handler, then loads
 * the page. When the page asks for files, FileChooserHandler hands the request to
 * FileChooserManager on the top activity, and this activity sends its activity and permission
 * results back to that manager. JS_FeedBackModule builds a feedback text from the page's fields
 * and sends it with the log folder. The three modules that report back reach the activity only
 * through a weakly held WebViewCallbackHolder, which onDestroy drops.
 */
package com.dallevex.hive.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.InitFeedback;
import com.dallevex.hive.R;
import com.dallevex.hive.util.FileChooserManager;
import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.cookie.HYWebCookieManager;
import com.dallevex.hybrid.webview.core.IOpenFileHandler;
import com.dallevex.hybrid.webview.core.OAKWebConfig;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.mtp.logwrapper.KLog;
import com.jalronor.udbwebview.IWebViewCallback;
import com.jalronor.udbwebview.jsmodule.JS_CurrentUserInfoModule;
import com.jalronor.udbwebview.jsmodule.JS_GuidModule;
import com.jalronor.udbwebview.jsmodule.JS_HYUDBMSDKCallbackModule;
import com.jalronor.udbwebview.jsmodule.JS_HYUDBMSDKCloseModule;
import com.jalronor.udbwebview.jsmodule.JS_HYUDBMSDKCommonModule;
import com.jalronor.udbwebview.jsmodule.JS_IsLoginModule;
import com.jalronor.udbwebview.jsmodule.JS_QuitModule;
import com.jalronor.udbwebview.jsmodule.JS_VersionModule;
import com.sydarel.bean.ResHuyaLoginDataCookiesInfo;
import com.sydarel.util.HuyaAccountSaveUtils;
import com.hysdkproxy.LoginProxy;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈的webivew
 */
public class FeedbackActivity extends OXBaseActivity implements IWebViewCallback {
    @BindView(R.id.webview)
    HYWebView mWebView;

    @BindView(R.id.middle_tv)
    TextView mTvTitle;

    /**
     * Passed to the modules that report back, in place of the activity itself, so the web layer
     * holds the activity only weakly.
     */
    private WebViewCallbackHolder webViewCallback;

    String url ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_help;
    }

    @OnClick(R.id.back_iv)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.action)
    public void onActionClick(View view){
        FeedbackQQDialog feedbackQQDialog = new FeedbackQQDialog();
        feedbackQQDialog.showInCenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyViewPadding(this,findViewById(R.id.topbar));
        // Must exist before createModuleRegistry runs, because the registry keeps this holder for
        // the close, callback and quit modules.
        webViewCallback = new WebViewCallbackHolder(this);
    }

    @Override
    public void initView(View view) {
        // The environment flag chooses between two fixed addresses that differ only in host.
        if(OXBaseApplication.getInstance().isTestEnv()){
            url = "https://kefu-test.feedback.example/s/app/ur/index.html?product=HAIWAN&typeId=16#/feedback";
        }else {
            url =  "https://kefu.feedback.example/s/app/ur/index.html?product=HAIWAN&typeId=16#/feedback";
        }
        // Cookies are written before loadUrl so the first request already carries the login state.
        syncLoginCookies();
        // From Android P on, a process other than the main one needs its own WebView data
        // directory, so the process name is used as the suffix; any failure is only printed and
        // setup goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = Kits.Package.getProcessName(this, android.os.Process.myPid());
                WebView.setDataDirectorySuffix(processName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WebSettings settings =   mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // No cache, so the page is always fetched from the network.
        settings.setCacheMode(WebSettings. LOAD_NO_CACHE );
        settings.setRenderPriority(WebSettings. RenderPriority.HIGH);
        // The page's title replaces the top bar text every time it changes.
        mWebView.setTitleLisenter(new ITitleListener() {
            @Override
            public void onTitleChanged(String title) {
                mTvTitle.setText(title);
            }
        });
        // Remote debugging of web contents is turned on only for debuggable builds on KitKat or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The SDK config names this app, sets the web view class and attaches the module registry
        // and file handler built below.
        OAKWebConfig OAKWebConfig = com.dallevex.hybrid.webview.core.OAKWebConfig.create("hive")
                .setExtraTag("hive")
                .setWebViewClass(HYWebView.class)
                .setModuleRegistry(createModuleRegistry())
                .setOpenFileHandler(createFileHandler())
                .build();

        // configure is called before initialize so that initialization already has this config.
        OAKWebSdk.configure(OXBaseApplication.getInstance(), OAKWebConfig);
        OAKWebSdk.initialize(OXBaseApplication.getInstance());

        mWebView.loadUrl(url);
    }


    /**
     * Builds a fresh registry each time, tied to the current callback holder.
     */
    private IWebModuleRegistry createModuleRegistry() {
        return new JsModuleRegistry(webViewCallback);
    }

    private IOpenFileHandler createFileHandler() {
        return new FileChooserHandler();
    }


    /**
     * Reads the stored user id, fetches that user's login cookie data and writes it as name=value
     * strings for every host under the feedback domain; the passport value is sent twice, as
     * udb_passport and as username, and the uid twice, as udb_uid and as yyuid.
     */
    private void syncLoginCookies() {
        /**
         *  登录相关的Cookie
         */
        long uid = HuyaAccountSaveUtils.getInstance().getUid();
        ResHuyaLoginDataCookiesInfo loginDataCookiesInfo = LoginProxy.getInstance().getLoginDataCookies(uid);
        List cookies = new ArrayList();
        cookies.add("udb_biztoken="+loginDataCookiesInfo.getBiztoken());
        cookies.add("udb_origin="+loginDataCookiesInfo.getOrigin());
        cookies.add("udb_passport="+loginDataCookiesInfo.getPassport());
        cookies.add("udb_status="+loginDataCookiesInfo.getStatus());
        cookies.add("udb_uid="+loginDataCookiesInfo.getUid());
        cookies.add("udb_version="+loginDataCookiesInfo.getVersion());
        cookies.add("username="+loginDataCookiesInfo.getPassport());
        cookies.add("yyuid="+loginDataCookiesInfo.getUid());
        HYWebCookieManager.getInstance().setCookies(".feedback.example",cookies);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed only once and then nulled, so later code sees null, not a
        // destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        webViewCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so FileChooserManager can finish a file pick it started from this activity.
        FileChooserManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the same manager, which may need them before it opens the
        // picker.
        FileChooserManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void resposneCallback(int i, int i1, String s) {

    }

    @Override
    public void resposneCallback(int i, String s) {

    }

    /**
     * Lists the JS modules the web page can call. Each call to getModules builds new instances,
     * and only the close, callback and quit modules receive the callback holder.
     */
    static class JsModuleRegistry implements IWebModuleRegistry {

        IWebViewCallback callback;

        public JsModuleRegistry(IWebViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public List<BaseJsModule> getModules() {
            List<BaseJsModule> modules = new ArrayList<>();
            modules.add(new JS_HYUDBMSDKCommonModule());
            modules.add(new JS_GuidModule());
            modules.add(new JS_HYUDBMSDKCloseModule(callback));
            modules.add(new JS_HYUDBMSDKCallbackModule(callback));
            modules.add(new JS_VersionModule());
            modules.add(new JS_CurrentUserInfoModule());
            modules.add(new JS_QuitModule(callback));
            modules.add(new JS_IsLoginModule());
            modules.add(new JS_FeedBackModule());
            return modules;
        }
    }


    static class FileChooserHandler implements IOpenFileHandler {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning false tells the SDK the request was not handled, either here with no web
            // view or below with no top activity.
            if (webView == null) {
                return false;
            }
            // The top activity, not necessarily this one, hosts the picker, so its result comes
            // back to whichever activity was on top.
            OXBaseActivity activity = OXActivityManager.getInstance().getTopActivity();
            if (activity != null) {
                FileChooserManager.getInstance().onShowFileChooser(activity, valueCallback, fileChooserParams);
                return true;
            }
            return false;
        }

        @Override
        public void openFileChooser(Context context, ValueCallback<Uri> valueCallback, String s, String s1) {

        }
    }

    /**
     * Exposed to the page under the name HYFeedBack.
     */
    static class JS_FeedBackModule extends BaseJsModule {

        @Override
        public String getName() {
            return "HYFeedBack";
        }

        @JsApi(compatible = true)
        public void sendFeedBack(Object param, JsCallback callback) {
            KLog.debug("HelpActivity","param: " +param.toString());
            String typeName = "";
            String content = "";
            // If param is not a Map, typeName and content stay empty and the feedback is still
            // sent.
            if(param instanceof Map){
                Map data = (Map)param;
                typeName = (String) data.get("typeName");
                String contentString =(String) data.get("content");
                String picUrls = (String) data.get("picUrls");
                // Missing fields become empty strings so the join below never adds the text
                // "null".
                if (contentString == null) contentString = "";
                if (picUrls == null) picUrls = "";
                // The comma goes in only when both parts are present: content "a" with picUrls
                // "u1" gives "a,u1", empty content with "u1" gives "u1", and "a" with no pictures
                // gives "a".
                if(!TextUtils.isEmpty(contentString) && !TextUtils.isEmpty(picUrls)){
                    content = contentString + ",";
                } else {
                    content = contentString;
                }
                content = content + picUrls;
            }
            InitFeedback.sendFeedbackWithLogs(typeName,content, null, "log", Kits.Path.getLogPath());
        }
    }

    /**
     * Relays both response callbacks to the activity while it is still reachable, and skips them
     * silently once it has been collected.
     */
    static class WebViewCallbackHolder implements IWebViewCallback {

        private WeakReference<FeedbackActivity> activityRef;

        public WebViewCallbackHolder(FeedbackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void resposneCallback(int code, String data) {
            // get() is called twice, so the activity could be collected between the check and the
            // call.
            if (activityRef.get() != null) {
                activityRef.get().resposneCallback(code, data);
            }
        }

        @Override
        public void resposneCallback(int command, int code, String data) {
            if (activityRef.get() != null) {
                activityRef.get().resposneCallback(command, code, data);
            }
        }
    }
}
