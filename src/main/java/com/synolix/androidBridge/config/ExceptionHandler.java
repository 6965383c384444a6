package com.synolix.androidBridge.config;

/**
 * flutter 引擎异常处理
 */
public interface ExceptionHandler {
    /**
     *
     * @param type 错误类型
     * @param errorMsg 错误信息
     */
    void exception(int type, String  errorMsg);
}
