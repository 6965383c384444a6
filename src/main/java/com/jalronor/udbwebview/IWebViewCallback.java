package com.jalronor.udbwebview;

/**
 * @brief 回调信息
 */
public interface IWebViewCallback {

    /**
     * @param source 结果，0为成功，-1为失败
     * @param data   返回信息，可能为空串
     */
    public void resposneCallback(int source, String data);

    /**
     * H5页面操作结果回调
     */
    public void resposneCallback(int source, int code, String action);
}
