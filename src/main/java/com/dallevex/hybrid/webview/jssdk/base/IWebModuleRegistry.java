package com.dallevex.hybrid.webview.jssdk.base;

import java.util.List;

/**
 * Hands out the JS modules of a web component; each call gives new instances.
 */
public interface IWebModuleRegistry {
    List<BaseJsModule> getModules();
}
