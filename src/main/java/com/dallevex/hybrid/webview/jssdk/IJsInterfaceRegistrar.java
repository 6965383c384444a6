package com.dallevex.hybrid.webview.jssdk;

/**
 * Empty marker interface that declares no methods.
 */
public interface IJsInterfaceRegistrar {
}
