package com.dallevex.hybrid.framework.ui;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.fragment.view.actionbar.ActionBarStyle;

/**
 * The bar over a cross-platform page: its title and whether it is translucent. The web host's
 * bar is HYWebActionBar.
 */
public interface CrossPlatformToolbarHost {
    /**
     * Shows the title as given; a null style keeps the bar's current one.
     */
    void setTitleStyle(String title, @Nullable ActionBarStyle style);

    void setToolbarTranslucent(boolean translucent);
}
