/*
 * Shows a web page in a WebView, loading the URL and title that start() passes as intent extras.
 * The default WebViewClient decides where each navigation goes. Listed app schemes go to an
 * external app and blocked schemes are dropped. PDF links go to DownloadManager, and other
 * accepted URLs load in place. File inputs on the page reach MyChromeWebClient, which stores the
 * WebView callback in filePathCallbacks and, after a permission check, opens either the video
 * recorder or an image chooser. onActivityResult then answers that callback and clears it.
 * Subclasses can supply their own client or extra WebView settings through two hooks.
 */
package com.synolix.ox.ui.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.WebViewConfig;
import com.ox.R;

import java.io.File;

public class OXWebActivity extends OXBaseActivity {

    /**
     * URL prefixes handed to another app with ACTION_VIEW instead of being loaded in the WebView;
     * matching is a plain startsWith on the full URL string.
     */
    private static final String[] appSchemes = {
            "weixin://",
            "alipays://",
            "snssdk1128://",
            "oclive://",
            "orpheus://",
            "douban://",
            "kwai://"
    };
    /**
     * URL prefixes that are consumed and ignored: shouldOverrideUrlLoading returns true for them
     * without loading anything or launching any app.
     */
    private static final String[] blockedSchemes = {
            "bilibili://",
            "sinaweibohd://",
            "sinaweibo://",
            "sinaweibosso://",
            "weibosdk://",
            "weibosdk2.5://",
            "hwfastapp://",
            "youku://",
            "zhihu://",
            "snssdk35://"
    };
    /**
     * Fetched from the system on the first download and reused afterwards.
     */
    private DownloadManager downloadManager;
    protected String url;
    /**
     * Replaced by the extra in handleIntentData and again by each page title from onReceivedTitle;
     * getMiddleTitle returns whatever it currently holds.
     */
    protected String title = "";
    protected String acceptType;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected ValueCallback<Uri> filePathCallback;
    /**
     * Output Uri given to the camera in openImagePicker; it is returned for request 100 when the
     * result carries neither a data string nor ClipData, which is how a camera capture comes back.
     */
    protected Uri cameraImageUri;
    /**
     * Set from the last intercepted URL (true when it contains "video") and read by
     * onShowFileChooser to choose the recorder over the image chooser.
     */
    protected boolean isVideoCapture = false;
    /**
     * Pending WebView file-chooser callbacks; each is set to null right after it receives a value,
     * so later results do not answer the same chooser again.
     */
    protected ValueCallback<Uri[]> filePathCallbacks;


    /**
     * Builds the default client used when createCustomWebViewClient returns null; mWebView is the
     * activity's WebView captured when the client is created.
     */
    private WebViewClient createWebViewClient(final WebView mWebView) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView == null) {
                    return;
                }
                // Hides the progress bar that initWebView made visible before the first load.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (uri == null || mWebView == null) {
                    return false;
                }
                if (!TextUtils.isEmpty(uri.toString())) {
                    // The flag keeps this value until the next intercepted navigation, so a file
                    // input on a page reached through a URL containing "video" opens the recorder.
                    isVideoCapture = uri.toString().contains("video");
                }
                // startActivity throws when no app handles the scheme; the catch treats that as
                // handled, so the WebView does not try to load the custom scheme.
                try {
                    for (String scheme : appSchemes) {
                        if (uri.toString().startsWith(scheme)){
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        }
                    }
                    for (String scheme : blockedSchemes) {
                        if (uri.toString().startsWith(scheme)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return true;
                }
                // A URL that matched no list and that Kits.Url.isHttpUrl rejects is swallowed by
                // the return true below.
                if (Kits.Url.isHttpUrl(uri.toString())) {
                    // A PDF is downloaded instead of displayed, named by the text after the last
                    // slash: a URL ending in /docs/report.pdf is saved as report.pdf. Without a
                    // slash the URL is loaded normally.
                    if (uri.toString().endsWith(".pdf")) {
                        int i = uri.toString().lastIndexOf('/');
                        if (i == -1) {
                            view.loadUrl(uri.toString());
                        } else {
                            String fileName = uri.toString().substring(i + 1);
                            downloadFile(uri, fileName);
                        }
                    } else {
                        view.loadUrl(uri.toString());
                    }
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || mWebView == null) {
                    return false;
                }
                if (!TextUtils.isEmpty(url)) {
                    isVideoCapture = url.contains("video");
                }
                try {
                    for (String scheme : appSchemes) {
                        if (url.startsWith(scheme)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                    for (String scheme : blockedSchemes) {
                        if (url.startsWith(scheme)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return true;
                }
                if (Kits.Url.isHttpUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    /**
     * 下载文件
     *
     * @param uri      URI
     * @param fileName 保存的文件名称
     */
    private void downloadFile(Uri uri, String fileName) {
        // Names that could leave the target directory are refused, and nothing is queued for them.
        if (!isPlainFileName(fileName)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);//移动网络情况下是否允许漫游
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("文件下载");
        request.setDescription("文件下载中...");
        request.setVisibleInDownloadsUi(true);
        //设置下载文件保存的路径和文件名
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)));
        // The service is looked up once and cached; if the lookup gives null, the request is
        // dropped without an error.
        if (downloadManager == null)
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            //添加一个下载任务
            downloadManager.enqueue(request);
        }
    }

    /**
     * Accepts only a single path segment. The name is percent-decoded first, so "..%2Fx" becomes
     * "../x" and is rejected for its slash; null, empty, "." and ".." are rejected too.
     */
    private static boolean isPlainFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String decoded = Uri.decode(fileName);
        return !decoded.contains("/") && !decoded.contains("\\") && !decoded.contains("\0")
                && !".".equals(decoded) && !"..".equals(decoded);
    }

    @Override
    protected void handleIntentData(Intent data) {
        super.handleIntentData(data);
        // Both values come from getIntent() rather than the data argument; a missing extra sets
        // the field to null, which getMiddleTitle then returns.
        url = getIntent().getStringExtra("extra_web_url");
        title = getIntent().getStringExtra("extra_web_title");
    }

    @Override
    protected String getMiddleTitle() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ox_activity_web;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the base setup, the white colour resource is applied to the status bar through
        // ImmersiveUtil.
        int statusBarColor = getResources().getColor(R.color.white);
        ImmersiveUtil.setStatusBarColorAndMode(this,statusBarColor,true);
    }

    @Override
    public void initView(View contentView) {
        initWebView();
    }


    /**
     * Starts this screen with the two extras that handleIntentData reads back.
     */
    public static void start(Context context, String url, String title) {
        /* Application 不能启动 Activity,必须传递 FLAG_ACTIVITY_NEW_TASK Flag */
        Intent intent = new Intent(context, OXWebActivity.class);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_web_title", title);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * android 5.0以上打开相机和相册的回调处理
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // For request 100 with an OK result, the page gets the camera Uri, the picked Uris or a
        // single data Uri. Any other result leaves uris null, so the page receives null at the
        // end.
        if (requestCode == 100){
            if (filePathCallbacks != null){
                Uri[] uris = null;
                if (resultCode == RESULT_OK){
                    if (data == null || (data.getDataString() == null && data.getClipData() == null)) { //默认选图片,就会进入这里 camera拍照的时候进入这里 requestCode == 100 && resultCode == -1
                        uris = new Uri[]{cameraImageUri};
                    }else {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // A multi-select returns ClipData; each item's Uri fills the array in
                        // order.
                        if (clipData != null) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                uris[i] = item.getUri();
                            }
                        }
                        // Checked after the ClipData, so a data string, when present, replaces the
                        // ClipData list with a single Uri.
                        if (dataString != null)
                            uris = new Uri[]{Uri.parse(dataString)};
                    }
                }else if (requestCode == 110){
                    if (filePathCallback != null || filePathCallbacks != null) {
                        Uri uri = null;//录像
                        if (data != null && resultCode == RESULT_OK) {
                            uri = data.getData();
                        }
                        if (filePathCallbacks != null) {
                            if (resultCode == RESULT_OK) {
                                filePathCallbacks.onReceiveValue(new Uri[]{uri});
                                filePathCallbacks = null;
                            }else {
                                filePathCallbacks.onReceiveValue(new Uri[]{});
                                filePathCallbacks = null;
                            }
                        } else if (filePathCallback != null) {
                            if (resultCode == RESULT_OK) {
                                filePathCallback.onReceiveValue(uri);
                                filePathCallback = null;
                            }
                            else {
                                filePathCallback.onReceiveValue((Uri.EMPTY));
                                filePathCallback = null;
                            }
                        }
                    }
                }
                filePathCallbacks.onReceiveValue(uris);
                filePathCallbacks = null;
            }
        }
    }

    /**
     * Starts the system recorder with request code 110 once storage and camera permissions are
     * granted. If they are denied, a toast is shown and the pending chooser gets null.
     */
    private void openVideoCapture() {
            checkPermissions(new ACallbackP<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // A quality value of 1 asks the recorder for high quality.
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,10);//限制拍摄长度,单位秒
                        startActivityForResult(intent, 110);
                    }else {
                        Kits.ToastUtil.showToast("申请权限被拒绝，您可能无法正常录像");
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(null);
                            filePathCallbacks = null;
                        }
                    }
                }
            }, true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Hook for subclasses. Returning a client replaces the default one, including its scheme
     * routing and the hiding of the progress bar.
     */
    protected WebViewClient createCustomWebViewClient(WebView webView) {
        return null;
    }


    /**
     * Called from initView. The first loadUrl runs before either client is attached, and
     * setupExtraSettings runs last, after the WebChromeClient is set.
     */
    private void initWebView() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        WebViewConfig.setup(this, webView);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        WebViewClient webViewClient = createCustomWebViewClient(webView);
        if (webViewClient == null) {
            webViewClient = createWebViewClient(webView);
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new MyChromeWebClient());
        setupExtraSettings();
        webView.setOnKeyListener(null);
    }

    /**
     * Empty hook run at the end of initWebView for subclass-specific WebView settings.
     */
    protected void setupExtraSettings() {}

    /**
     * After permission, launches a chooser with request code 100 that offers the image gallery,
     * plus the camera as an extra option writing to cameraImageUri.
     */
    private void openImagePicker() {
        checkPermissions(new ACallbackP<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intentGallery = new Intent(Intent.ACTION_PICK);
                    intentGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The camera target is a .jpg in the external storage root, named after
                    // SystemClock.currentThreadTimeMillis(), the current thread's running time in
                    // milliseconds.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                    cameraImageUri = Uri.fromFile(file);
                    // From Android N a file Uri may not be passed to other apps, so the camera
                    // gets a content Uri from the FileProvider under packageName +
                    // ".FileProvider".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cameraImageUri = FileProvider.getUriForFile(OXWebActivity.this, getPackageName() + ".FileProvider", file);
                    }

                    Intent intentCamera = new Intent();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                    chooser.putExtra(Intent.EXTRA_TITLE, "Photo Chooser");
                    chooser.putExtra(Intent.EXTRA_INTENT, intentGallery);
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intentCamera });
                    startActivityForResult(chooser, 100);
                }else {
                    Kits.ToastUtil.showToast("申请权限被拒绝，您可能无法正常选取照片");
                    // On denial the page still receives null, so its file input is not left
                    // waiting.
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                        filePathCallbacks = null;
                    }
                }
            }
        }, true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    /**
     * Request codes 100 and 110 are handled here. For 100 a multi-Uri callback is passed to
     * handleFileChooserResult; for 110 it gets the recorded Uri, or null on cancel or missing data.
     * A single-Uri callback gets the returned data Uri, or null on cancel or missing data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 || requestCode == 110){
            if (filePathCallback != null || filePathCallbacks != null){
                // Only used by the video and single-Uri branches; request 100 with a multi-Uri
                // callback re-reads the data in handleFileChooserResult.
                Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (requestCode == 110 && filePathCallbacks != null){
                    filePathCallbacks.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                    filePathCallbacks = null;
                }else if (filePathCallbacks != null){
                    handleFileChooserResult(requestCode,resultCode,data);
                }else if (filePathCallback != null){
                    filePathCallback.onReceiveValue(uri);
                    filePathCallback = null;
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        // Web history is walked back first; the activity closes only when the WebView has no
        // earlier page.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is removed from its parent before destroy(), so the view tree no longer
            // holds the destroyed view.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // With the field nulled, the null check in onBackPressed skips the destroyed view.
            webView = null;
        }
    }


    /**
     * Mirrors page titles into the toolbar and routes page file inputs to the recorder or the
     * image chooser.
     */
    public class MyChromeWebClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Keeps the field in step so that getMiddleTitle returns the latest page title.
            OXWebActivity.this.title = title;
            setToolbarMiddleTitle(title);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            filePathCallbacks = filePathCallback;
            // Only the first accept type is stored; the picker chosen below depends on
            // isVideoCapture alone.
            acceptType = fileChooserParams.getAcceptTypes()[0];
            if (isVideoCapture){
                openVideoCapture();
            }else {
                openImagePicker();
            }
            // Returning true tells the WebView the callback will be answered; the stored callback
            // is later answered from onActivityResult or on permission denial.
            return true;
        }

    }
}
