package com.dallevex.hybrid.webview.exception;

/**
 * 异常处理的Handler
 *
 */
public interface IExceptionHandler {
}
