package com.dallevex.hybrid.webview.jssdk.base;

import java.util.List;

/**
 * What the page learns of a module: its name, its callable functions, and whether it sends events.
 */
public class JsSdkModuleInfo {
    public String name;
    public List<String> funcs;
    public boolean isEmitter;

    public JsSdkModuleInfo(String name, List<String> funcs, boolean isEmitter) {
        this.name = name;
        this.funcs = funcs;
        this.isEmitter = isEmitter;
    }
}
