package com.dallevex.hybrid.webview.activity;

/**
 * A web host activity whose toolbar the page's navigation-bar module may change.
 */
public interface IWebCompatActivity extends IWebActivity {
}
