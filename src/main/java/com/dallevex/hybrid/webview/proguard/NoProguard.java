package com.dallevex.hybrid.webview.proguard;

/**
 * Marks classes whose members are reached by name (JS modules, reported data) and must keep them.
 */
public interface NoProguard {
}
