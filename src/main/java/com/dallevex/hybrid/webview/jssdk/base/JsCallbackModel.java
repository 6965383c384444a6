package com.dallevex.hybrid.webview.jssdk.base;

/**
 * A message native sends to the page: a callback or an event.
 */
public class JsCallbackModel {
    public String __msg_type;
    public String __callback_id;
    public String __event_id;
    public Object __params;
}
