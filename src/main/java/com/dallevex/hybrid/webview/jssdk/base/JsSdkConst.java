/*
 * Namespace interface for SDK constants, with an empty MsgType group.
 */
package com.dallevex.hybrid.webview.jssdk.base;

public interface JsSdkConst {
    interface MsgType {
    }
}
