package com.dallevex.hybrid.webview.constant;

/**
 * 日志常量
 */
public interface HYWebLogConst {

}
