/*
 * Holds the action bar colours and title size. The private constructor fills in defaults, so
 * instances come only from ActionBarStyleBuilder, and HYWebActionBar.applyStyle reads them to tint
 * its buttons and title.
 */
package com.dallevex.hybrid.webview.fragment.view.actionbar;

import android.graphics.Color;

/**
 * 顶部导航栏样式
 */
public class ActionBarStyle {
    private int backgroundColor;
    private int backColor;
    private int closeColor;
    private int titleColor;
    /**
     * Passed straight to TextView.setTextSize, which treats the value as scaled pixels (sp).
     */
    private float titleSize;
    private int shareColor;
    private int refreshColor;

    public int getBackColor() {
        return backColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCloseColor() {
        return closeColor;
    }

    public int getRefreshColor() {
        return refreshColor;
    }

    public int getShareColor() {
        return shareColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    private ActionBarStyle() {
        backgroundColor = Color.WHITE;
        backColor = 0xFF484852;
        closeColor = 0xFF484852;
        titleColor = Color.BLACK;
        titleSize = 15f;
        // The share and refresh icons reuse the back colour, which defaults to 0xFF484852.
        shareColor = backColor;
        refreshColor = backColor;
    }

    public static class ActionBarStyleBuilder {
        private ActionBarStyle style;

        public ActionBarStyleBuilder() {
            // Each builder holds one style instance with the default values, and build returns
            // that same instance every time.
            style = new ActionBarStyle();
        }

        public ActionBarStyle build() {
            return style;
        }
    }
}
