package com.dallevex.hybrid.webview.fragment.view.actionbar;

/**
 * What the action bar shows: a fixed title (none when empty) and the share and refresh buttons.
 */
public class ActionBarConfigs {
    private final String title;
    private final boolean shareBtnVisible;
    private final boolean refreshBtnVisible;

    public ActionBarConfigs(String title, boolean shareBtnVisible, boolean refreshBtnVisible) {
        this.title = title;
        this.shareBtnVisible = shareBtnVisible;
        this.refreshBtnVisible = refreshBtnVisible;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShareBtnVisible() {
        return shareBtnVisible;
    }

    public boolean isRefreshBtnVisible() {
        return refreshBtnVisible;
    }
}
