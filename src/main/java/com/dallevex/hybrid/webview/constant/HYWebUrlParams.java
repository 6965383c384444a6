/*
 * Empty interface that declares no constants.
 */
package com.dallevex.hybrid.webview.constant;

public interface HYWebUrlParams {
}
