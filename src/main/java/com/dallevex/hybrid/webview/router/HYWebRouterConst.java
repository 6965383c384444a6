/*
 * Declares a constant interface with a nested Params interface, both empty.
 */
package com.dallevex.hybrid.webview.router;

public interface HYWebRouterConst {

    public interface Params {
    }
}
