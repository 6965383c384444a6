package com.dallevex.hybrid.webview.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.mtp.utils.FP;

/**
 * An anemic domain model (贫血域模型) class for HYWebFragment's UI.
 * <p>
 * It contains: actionbar, progressbar, loadingview, etc.
 */
public final class UIConfig {
    private boolean showActionbar = true;
    private boolean showProgressBar = true;
    private boolean showLoadingView = false;
    private boolean refreshOnVisible = false;
    private boolean showShareButton = true;
    private boolean showRefreshButton = true;


    public boolean isRefreshOnVisible() {
        return refreshOnVisible;
    }

    public boolean isShowActionbar() {
        return showActionbar;
    }

    public boolean isShowLoadingView() {
        return showLoadingView;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    /**
     * 检测Bundle是否有key
     *
     * @param bundle Bundle
     * @param key    检索的key
     * @return 是否有key
     */
    private boolean hasBundleKey(Bundle bundle, String key) {
        // False for a null or empty bundle, so an absent key falls through to the url instead of
        // reading false.
        return !(bundle == null || FP.empty(bundle.keySet())) && bundle.keySet().contains(key);
    }

    /**
     * 读取可见时是否刷新，优先从bundle中读，其次从url中的useCloseHide 参数读
     *
     * @param uri    Uri
     * @param bundle Bundle
     * @return 可见时是否刷新
     * @see HYWebFragment
     */
    private boolean readRefreshOnVisible(Uri uri, Bundle bundle) {
        if (hasBundleKey(bundle, "refreshOnVisible")) {
            return bundle.getBoolean("refreshOnVisible");
        }

        // useCloseHide is the inverse of refreshOnVisible, so the default is passed negated and
        // the double negation keeps the current value when that default is used. Example:
        // useCloseHide=true gives false.
        return !UrlHelper.getBooleanParam(uri, "useCloseHide", !refreshOnVisible);
    }

    /**
     * 读取是否显示标题栏，从bundle中读
     *
     * @param bundle Bundle
     * @return 是否显示标题栏
     */
    private boolean readShowActionbar(Bundle bundle) {
        if (hasBundleKey(bundle, "showActionbar")) {
            return bundle.getBoolean("showActionbar");
        }

        return showActionbar;
    }

    /**
     * 读取是否使用自定义的loading，要优先从bundle中读，其次从url中的useLoading 参数读
     *
     * @param uri    Uri
     * @param bundle Bundle
     * @return 是否使用自定义loading
     */
    private boolean readShowLoadingView(Uri uri, Bundle bundle) {
        if (hasBundleKey(bundle, "showLoadingView")) {
            return bundle.getBoolean("showLoadingView");
        }

        return UrlHelper.getBooleanParam(uri, "useLoading", showLoadingView);
    }

    /**
     * 读取是否显示进度条
     *
     * @param bundle Bundle
     * @return 是否显示进度条
     */
    private boolean readShowProgressBar(Bundle bundle) {
        if (bundle == null) {
            return showProgressBar;
        }
        // Read from the bundle only. The url is not consulted.
        return bundle.getBoolean("showProgressBar", showProgressBar);
    }

    /**
     * 读取是否显示刷新按钮，要优先从bundle中读，其次从url中的allowRefresh 参数读
     *
     * @param uri    Uri
     * @param bundle Bundle
     * @return 是否显示刷新按钮
     */
    private boolean readShowRefreshButton(Uri uri, Bundle bundle) {
        // The bundle key is spelled showRefershButton, and callers must use that exact key.
        if (hasBundleKey(bundle, "showRefershButton")) {
            return bundle.getBoolean("showRefershButton");
        }

        return UrlHelper.getBooleanParam(uri, "allowRefresh", showRefreshButton);
    }

    /**
     * 读取是否显示分享按钮，要优先从bundle中读，其次从url中的hideShareButton 参数读
     *
     * @param uri    Uri
     * @param bundle Bundle
     * @return 是否显示分享按钮
     */
    private boolean readShowShareButton(Uri uri, Bundle bundle) {
        if (hasBundleKey(bundle, "showShareButton")) {
            return bundle.getBoolean("showShareButton");
        }

        // hideShareButton=true turns the share button off. The default is negated as with
        // useCloseHide.
        return !UrlHelper.getBooleanParam(uri, "hideShareButton", !showShareButton);
    }

    /**
     * 解析出所有控制UI的属性
     *
     * @param url    String
     * @param bundle Bundle
     */
    public void parse(String url, Bundle bundle) {
        // With neither url nor bundle the current values stay. An empty url passes a null uri to
        // the readers.
        if (FP.empty(url) && bundle == null) {
            return;
        }

        Uri uri = null;
        if (!FP.empty(url)) {
            uri = Uri.parse(url);
        }

        // Each reader uses the field's current value as its default, so values from an earlier
        // parse stay unless overridden.
        this.showProgressBar = readShowProgressBar(bundle);
        this.showLoadingView = readShowLoadingView(uri, bundle);
        this.refreshOnVisible = readRefreshOnVisible(uri, bundle);
        this.showShareButton = readShowShareButton(uri, bundle);
        this.showRefreshButton = readShowRefreshButton(uri, bundle);
        this.showActionbar = readShowActionbar(bundle);
    }

    public boolean isShowShareButton() {
        return showShareButton;
    }

    public boolean isShowRefreshButton() {
        return showRefreshButton;
    }
}
