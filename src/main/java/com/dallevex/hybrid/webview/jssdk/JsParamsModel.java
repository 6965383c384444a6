package com.dallevex.hybrid.webview.jssdk;

/**
 * A message a page posts to native: {__msg_type: on|off|call, module, func, params,
 * __callback_id, __event_id}.
 */
public class JsParamsModel {
    public String __msg_type;
    public String module;
    public String func;
    public Object params;
    public String __callback_id;
    public String __event_id;
}
