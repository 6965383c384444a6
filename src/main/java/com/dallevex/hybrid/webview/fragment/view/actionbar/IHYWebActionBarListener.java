/*
 * One callback per action bar button (back, close, refresh and share), each given the clicked
 * view.
 */
package com.dallevex.hybrid.webview.fragment.view.actionbar;

import android.view.View;

/**
 * Receives the action bar's button clicks.
 */
public interface IHYWebActionBarListener {
    void onBackBtnClick(View view);

    void onCloseBtnClick(View view);

    void onRefreshBtnClick(View view);

    void onShareBtnClick(View view);
}
