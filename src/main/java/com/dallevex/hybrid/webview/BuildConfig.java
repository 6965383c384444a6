package com.dallevex.hybrid.webview;

final public class BuildConfig {
}
