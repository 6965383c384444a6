package com.dallevex.hybrid.webview.constant;

/**
 * 常量定义
 */

public interface HYWebConstant {
}
