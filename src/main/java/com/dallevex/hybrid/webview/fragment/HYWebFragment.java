/*
 * Hosts a single HYWebView inside a fragment and switches between content, loading and error
 * containers as the page loads. onCreateView reads the arguments, derives a component tag from the
 * URL and builds the web view reflectively from the class OAKWebSdk resolves for that tag, or
 * inflates an error layout and finishes the activity if that fails. onViewCreated then finds the
 * containers, attaches the SDK's loading and error views, installs the web view and loads either
 * an HTML string or the URL. Load callbacks arriving through an AIDL stub update the visible
 * container and a progress bar, then pass on to an optional external listener. onDestroyView
 * destroys the web view and clears the view state so it can be built again.
 */
package com.dallevex.hybrid.webview.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.IWebViewLoadListenerAIDL;
import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.hybrid.webview.listeners.IUpdateHistoryListener;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebToast;
import com.dallevex.mtp.utils.FP;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Web组件的UI核心类
 *
 */
public class HYWebFragment extends WebBaseFragment implements IHYWebFragment,
        IWebViewLoadListener, ITitleListener, IUpdateHistoryListener {

    private static final String TAG = "HYWebFragment";
    @Nullable
    protected HYWebView webView;
    private Bundle arguments;
    private ITitleListener titleListener;
    private IUpdateHistoryListener historyListener;
    private String currentUrl;
    private FrameLayout webContainer;
    private View rootView;
    private boolean firstVisible = true;
    private String url = "";
    private ViewGroup loadingContainer;
    private ViewGroup errorContainer;
    private ProgressBar progressBar;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable hideProgressRunnable;
    private final UIConfig uiConfig = new UIConfig();
    private IWebViewLoadListener loadListener;
    private String htmlData;
    private boolean hasError = false;
    private boolean progressEnabled = true; //进度条是否可用
    private Bundle extraParams;
    private Map<String, Object> extraData;

    public HYWebFragment() {
    }

    /**
     * Returns if the fragment is already added and visible; an added but hidden fragment is shown,
     * otherwise it is added under TAG. commitAllowingStateLoss avoids the exception thrown after
     * the activity state is saved, at the cost of the transaction possibly being lost on restore.
     */
    @Override
    public void show(@NonNull FragmentManager manager, int containerId) {
        if (manager == null)
            return;

        if (isAdded() && isVisible()) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        if (isAdded()) {
            transaction.show(this);
        } else {
            transaction.add(containerId, this, TAG);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTitleChanged(String title) {
        if (titleListener != null)
            titleListener.onTitleChanged(title);
    }

    @CallSuper
    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {
        if (historyListener != null)
            historyListener.doUpdateVisitedHistory(url, isReload);
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        WebLog.info(TAG, "onInvisibleToUser");
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        WebLog.info(TAG, "onVisibleToUser");
        // The first visibility only clears firstVisible; later ones reload when refreshOnVisible
        // was parsed from the bundle or URL.
        if (uiConfig.isRefreshOnVisible() && !firstVisible) {
            reload();
        }
        firstVisible = false;
    }

    public void setHistoryListener(IUpdateHistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public HYWebView getWebView() {
        return webView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is reused while it exists; onDestroyView resets it when a web view was present,
        // so the next view creation builds a fresh web view.
        if (rootView == null) {
            readArguments();

            webView = createWebView();

            if (webView != null) {
                webView.setExtraData(extraData);
                rootView = inflater.inflate(R.layout.oakweb_sdk_fragment, container, false);
            } else {
                // Reached when createWebView returned null; the error layout has no web container,
                // and onViewCreated skips setup because webView is null.
                rootView = inflater.inflate(R.layout.oakweb_sdk_fragment_error, container, false);
                WebToast.showResToast(getActivity(), R.string.oakweb_sdk_load_error);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
        return rootView;
    }

    private void initWebView() {
        // A view can have only one parent, so it is detached from any earlier container before
        // addView, which would otherwise throw.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }

        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        webContainer.addView(webView, params);
        webView.setRouterParams(extraParams);

        // Adapts the AIDL load callbacks to this fragment's own listener methods; onPageLoad is
        // treated as a page start with no favicon.
        webView.setHYLoadListener(new IWebViewLoadListenerAIDL.Stub() {
            @Override
            public void onPageLoad(String url) throws RemoteException {
                HYWebFragment.this.onPageStarted(url, null);
            }

            @Override
            public void onDomContentLoaded(String url) throws RemoteException {
                HYWebFragment.this.onDomContentLoaded(url);
            }

            @Override
            public void onPageFinished(String url) throws RemoteException {
                HYWebFragment.this.onPageFinished(url);
            }

            @Override
            public void onProgressChanged(int newProgress) throws RemoteException {
                HYWebFragment.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) throws RemoteException {
                HYWebFragment.this.onReceivedError(errorCode, description, failingUrl);
            }
        });

        webView.setTitleLisenter(this);

        webView.setUpdateHistoryListener(this);

        // Lays pages out against a wide viewport scaled to fit the screen, with pinch zoom enabled
        // but the on-screen zoom buttons hidden.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    private void showContent() {
        WebLog.info(TAG, "showContent");
        webContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    private void showError() {
        WebLog.info(TAG, "showError");
        errorContainer.setVisibility(View.VISIBLE);
        webContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        WebLog.info(TAG, "showLoading");
        loadingContainer.setVisibility(View.VISIBLE);
        webContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    /**
     * Three cases: hidden removes and drops the bar, an existing bar is only reset to 10, and
     * otherwise a new bar is built and added.
     */
    private void updateProgressBar(boolean visible) {
        if (!visible) {
            if (progressBar != null) {
                webView.removeView(progressBar);
            }
            progressBar = null;
        } else if (progressBar != null) {
            resetProgress();
        } else {
            // A horizontal bar 8 pixels high is added as a child of the web view itself, not of
            // webContainer.
            progressBar = new ProgressBar(webView.getContext(), null, android.R.attr.progressBarStyleHorizontal);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 8);
            progressBar.setLayoutParams(params);

            Drawable indeterminateDrawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.oakweb_sdk_progress, null);
            progressBar.setProgressDrawable(indeterminateDrawable);
            // Starting at 10 shows some progress before the first onProgressChanged arrives.
            resetProgress();

            webView.addView(progressBar);
        }
    }

    /**
     * The class needs a public constructor taking a Context, since getConstructor only finds
     * public ones; any failure is logged and yields null, which onCreateView handles.
     */
    private HYWebView createWebView() {
        try {
            // currentUrl holds the component tag read from the URL, not the URL, and is used as
            // the SDK's extraTag.
            Class<? extends HYWebView> clazz = OAKWebSdk.getWebViewClass(currentUrl);

            // webview 使用 activity 构建
            Constructor<? extends HYWebView> constructor = clazz.getConstructor(Context.class);

            return constructor.newInstance(getActivity());
        } catch (Exception e) {
            WebLog.error(TAG, "create web view error", e);
            return null;
        }
    }

    private void bindErrorView() {
        IWebStateViewCreator creator = OAKWebSdk.getStateViewCreator(currentUrl);
        if (creator != null) {
            creator.attachErrorView(errorContainer);
        }
    }

    private void bindLoadingView() {
        IWebStateViewCreator creator = OAKWebSdk.getStateViewCreator(currentUrl);
        if (creator != null) {
            creator.attachLoadingView(loadingContainer);
        }
    }

    private void resetProgress() {
        if (progressBar != null) {
            progressBar.setProgress(10);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebLog.debug(TAG, "onViewCreated");

        if (webView != null) {
            setupView(view);
            loadContent();
        }
    }

    /**
     * The web container is found in the passed view, the others in rootView; these are the same
     * view because onCreateView returns rootView.
     */
    private void findViews(View view) {
        webContainer = view.findViewById(R.id.container_web_view);
        loadingContainer = rootView.findViewById(R.id.hy_web_loading_container);
        errorContainer = rootView.findViewById(R.id.hy_web_error_container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nothing is cleaned up when no web view was created; otherwise the web view is detached
        // before destroy and all view references are dropped.
        if (webView != null) {
            if (webContainer != null && webView.getParent() == webContainer) {
                webContainer.removeView(webView);
            }
            webView.destroy();
            webView = null;
            rootView = null;
            // A pending hide would otherwise touch progressBar after it has been nulled.
            removeCallback(hideProgressRunnable);
            hideProgressRunnable = null;
            progressBar = null;
        }
    }

    /**
     * Runs only from the delayed runnable, after progress reached 100; it also clears
     * hideProgressRunnable, marking that no hide is pending.
     */
    private void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            hideProgressRunnable = null;
        }
    }

    /**
     * Without arguments url stays empty and currentUrl stays null, so later SDK lookups use the
     * default key.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            htmlData = arguments.getString("htmlString", "");
            url = arguments.getString("url", "");
            uiConfig.parse(url, arguments);
            currentUrl = UrlHelper.getModuleBusi(url);
            // A URL without a component tag uses the SDK's default key, keeping the web view class
            // and state views consistent with the last configured component.
            if (FP.empty(currentUrl)) {
                currentUrl = OAKWebSdk.getDefaultKey();
            }
        }
    }

    private void setupErrorRetry() {
        if (errorContainer != null) {
            errorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * findViews must run first because the later steps use the containers; initWebView adds the
     * web view only after the state views are attached.
     */
    private void setupView(View view) {
        findViews(view);
        setupErrorRetry();
        bindLoadingView();
        bindErrorView();
        initWebView();
    }

    private void loadContent() {
        // A non-empty HTML string takes priority over the URL.
        if (!FP.empty(htmlData)) {
            loadHtml(htmlData);
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void onDomContentLoaded(String url) {
        WebLog.info(TAG, "onDomContentLoaded, url = %s", url);
        showContent();
        if (loadListener != null) {
            loadListener.onDomContentLoaded(url);
        }
    }

    @Override
    public void onPageFinished(String url) {
        WebLog.info(TAG, "onPageFinished, url = %s", url);
        // The error view stays only when an error occurred and the loading view is enabled; with
        // showLoadingView false, content is shown even after an error.
        if (!hasError || !uiConfig.isShowLoadingView()) {
            showContent();
        }
        if (loadListener != null) {
            loadListener.onPageFinished(url);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        WebLog.info(TAG, "onPageStarted, url = %s", url);
        // Each page start clears the error flag, so a retry or reload can show content again.
        hasError = false;
        if (progressEnabled)
            updateProgressBar(uiConfig.isShowProgressBar());
        if (loadListener != null) {
            loadListener.onPageStarted(url, favicon);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebLog.info(TAG, "onProgressChanged, new progress = %s", newProgress);
        // Zero progress is ignored, and nothing changes when the bar is disabled or absent.
        if (progressBar != null && newProgress > 0 && progressEnabled) {
            progressBar.setProgress(newProgress);
            // At 100 the bar is hidden after 50 ms; any earlier pending hide is removed first, so
            // at most one is queued.
            if (newProgress == 100) {
                removeCallback(hideProgressRunnable);
                postDelayed(hideProgressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideProgressBar();
                    }
                }, 50);
            } else {
                // Progress below 100 after a hide was scheduled, for example from a redirect,
                // cancels the hide and shows the bar again.
                if (hideProgressRunnable != null) {
                    removeCallback(hideProgressRunnable);
                    hideProgressRunnable = null;
                }
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        if (loadListener != null) {
            loadListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        WebLog.info(TAG, "onReceivedError, errorCode = %s, desc = %s, url = %s", errorCode, description, failingUrl);
        hasError = true;
        showError();
        if (loadListener != null) {
            loadListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    public void loadHtml(String htmlString) {
        if (webView != null) {
            webView.loadDataWithBaseURL(htmlString);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            // htmlData is cleared because loadContent checks it first; the loading view appears
            // only when enabled.
            if (uiConfig.isShowLoadingView())
                showLoading();
            htmlData = null;
            webView.loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.refresh();
        }
    }

    /**
     * All delayed work runs on the main-thread handler created with the fragment.
     */
    public void removeCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * A null runnable is ignored, since Handler.postDelayed rejects null.
     */
    public void postDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        handler.postDelayed(runnable, delay);
    }

    public void setLoadListener(@NonNull IWebViewLoadListener listener) {
        this.loadListener = listener;
    }

    public void setTitleListener(ITitleListener titleListener) {
        this.titleListener = titleListener;
    }
}
