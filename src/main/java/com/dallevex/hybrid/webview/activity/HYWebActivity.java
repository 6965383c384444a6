/*
 * Hosts a web fragment that was parked in HYWebMapManager under a long id carried by the launching
 * intent, and drives an optional action bar around it. onCreate sets the layout, then parseIntent
 * takes the fragment, forces showActionbar into its arguments and registers this activity as its
 * title, load and history listener, before bindActionBar and setupActionBar read those arguments
 * to configure the title and buttons. Back presses walk the web view's history before finishing,
 * and activity results are forwarded to the fragment. The load callbacks here only log.
 */
package com.dallevex.hybrid.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.fragment.IHYWebFragment;
import com.dallevex.hybrid.webview.fragment.UIConfig;
import com.dallevex.hybrid.webview.fragment.view.actionbar.ActionBarConfigs;
import com.dallevex.hybrid.webview.fragment.view.actionbar.ActionBarStyle;
import com.dallevex.hybrid.webview.fragment.view.actionbar.HYWebActionBar;
import com.dallevex.hybrid.webview.fragment.view.actionbar.IHYWebActionBarListener;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.hybrid.webview.listeners.IUpdateHistoryListener;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.router.HYWebMapManager;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebToast;

@Deprecated
public class HYWebActivity extends Activity implements IWebActivity,
        IHYWebActionBarListener, IWebViewLoadListener, ITitleListener, IUpdateHistoryListener {
    /**
     * Stays null when the intent has no id or the map returns nothing; every use checks for that.
     */
    private HYWebFragment fragment;

    /**
     * Fragment arguments read in setupActionBar; null when no fragment was found, which the title
     * lookup guards against.
     */
    private Bundle arguments;
    private String url;

    /**
     * Parsed from the page URL and fragment arguments only when a fragment exists; otherwise it
     * keeps its default settings.
     */
    private UIConfig uiConfig = new UIConfig();

    private HYWebActionBar actionBar;

    /**
     * Returning early keeps a failed lookup from calling show on null, leaving the container
     * empty.
     */
    private void attachFragment(final IHYWebFragment hyWebFragment) {
        if (hyWebFragment == null) {
            return;
        }
        hyWebFragment.show(getFragmentManager(), R.id.hy_web_fragment_container);
    }


    private void bindActionBar() {
        actionBar = findViewById(R.id.hy_web_fragment_actionbar);
    }


    /**
     * Uses the web view's window token; does nothing when either the view or the input service is
     * missing.
     */
    private void hideSoftInput(HYWebView webView) {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (webView != null && input != null) {
            WebLog.info("WebActivity", "onHideSoftInput");
            input.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
    }

    private void parseIntent() {

        Intent intent = getIntent();
        // Zero is also the default for a missing extra, so an id of 0 counts as absent and goes to
        // onMissingFragment.
        if (intent != null && intent.getLongExtra("hyWebFragment", 0) != 0) {
            long id = intent.getLongExtra("hyWebFragment", 0);
            // The result is stored in the field as well, so back handling, refresh and activity
            // results can reach the fragment later.
            HYWebFragment f = fragment = HYWebMapManager.getInstance().takeFragment(id);
            if (f != null) {
                Bundle args = f.getArguments();
                // showActionbar is set true whether or not the fragment already had arguments, so
                // the arguments read in setupActionBar always carry it.
                if (args != null) {
                    args.putBoolean("showActionbar", true);
                } else {
                    args = new Bundle();
                    args.putBoolean("showActionbar", true);
                    f.setArguments(args);
                }
                // Listeners are set before attachFragment, so callbacks from the first load can
                // reach this activity.
                f.setTitleListener(this);
                f.setLoadListener(this);
                f.setHistoryListener(this);
            }
            // Also reached with a null fragment; attachFragment then returns at once.
            attachFragment(f);
        } else {
            onMissingFragment();
        }
    }

    private void onMissingFragment() {

    }

    public ActionBarStyle getActionBarStyle() {
        return null;
    }


    @Override
    public void setToolbarTranslucent(boolean translucent) {

    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebLog.info("WebActivity", "onProgressChanged, new progress = %s", newProgress);
    }

    @Override
    public void onPageStarted(String url, Bitmap icon) {
        WebLog.info("WebActivity", "onPageStarted, url = %s", url);
    }

    @Override
    public void onPageFinished(String url) {
        WebLog.info("WebActivity", "onPageFinished, url = %s", url);
    }


    @Override
    public void onReceivedError(int errorCode, String desc, String url) {
        WebLog.info("WebActivity", "onReceivedError, errorCode = %s, desc = %s, url = %s",
                errorCode, desc, url);
    }

    @Override
    public void onShareBtnClick(View v) {
        WebLog.info("WebActivity", "do share");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackBtnClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first walks the web view's history: going back hides the keyboard and, if the
            // action bar is visible, shows its close button; the activity finishes only when there
            // is no web view or no history.
            if (this.fragment != null && this.fragment.getWebView() != null) {
                HYWebView webView = this.fragment.getWebView();
                if (webView.canGoBack()) {
                    hideSoftInput(webView);
                    webView.goBack();
                    if (actionBar == null || actionBar.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // fragment有回退的页面的时候, 右上角显示"关闭"
                    actionBar.showCloseButton();
                    return;
                }
            }

            finish();
        } catch (Exception e) {
            WebLog.logThrowable("WebActivity", e);
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before bindActionBar looks up the bar, and
        // parseIntent must set the fragment before setupActionBar reads its arguments.
        setContentView(R.layout.oakweb_sdk_activity);
        parseIntent();
        bindActionBar();
        setupActionBar();
    }

    @Override
    public void onDomContentLoaded(String url) {
        WebLog.info("WebActivity", "onDomContentLoaded, url = %s", url);
    }


    @Override
    public void onRefreshBtnClick(View v) {
        // With no fragment there is nothing to reload, so a refresh-failure toast is shown
        // instead.
        if (this.fragment != null) {
            this.fragment.reload();
        } else {
            WebToast.showResToast(this, R.string.oakweb_sdk_refresh_fail);
        }
    }

    private void setupActionBar() {
        if (this.fragment != null) {
            this.arguments = this.fragment.getArguments();
            // Arguments are non-null here because parseIntent created them when missing; a missing
            // url becomes the empty string.
            this.url = this.arguments.getString("url", "");
            uiConfig.parse(this.url, this.arguments);
        }


        if (actionBar != null) {
            if (uiConfig.isShowActionbar()) {
                actionBar.setVisibility(View.VISIBLE);
                // getActionBarStyle returns null in this class, so the style always comes from the
                // default builder unless a subclass overrides it.
                String title = (this.arguments != null) ? this.arguments.getString("title", "") : "";
                ActionBarStyle styleConfig = getActionBarStyle();
                if (styleConfig == null) {
                    styleConfig = new ActionBarStyle.ActionBarStyleBuilder().build();
                }
                // Share and refresh buttons follow uiConfig; back, close, share and refresh clicks
                // route back to this activity.
                actionBar.setup(new ActionBarConfigs(title, uiConfig.isShowShareButton(),
                        uiConfig.isShowRefreshButton()), styleConfig);
                actionBar.setClickListener(this);
            } else {
                actionBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onTitleChanged(String title) {
        // Titles reported by the fragment are shown only when the action bar was found in the
        // layout.
        if (actionBar != null) {
            actionBar.onReceivedTitle(title);
        }
    }

    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {

    }
}
