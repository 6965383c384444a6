package com.dallevex.hybrid.webview.core;

/**
 * A task a web config asks to run once it is registered.
 */
public interface IWebRunnable extends Runnable {
}
