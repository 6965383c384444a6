/*
 * JS API the page calls to leave: it copies "source" and "data" from a map argument into a JSON
 * object, replies status "ok", then passes that JSON with result 0 to the string callback, where
 * UdbWebviewProxy forwards it to the caller and dismisses the dialog.
 */
package com.jalronor.udbwebview.jsmodule;

import com.alibaba.fastjson.JSONObject;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.jalronor.udbwebview.IWebViewCallback;

import java.util.HashMap;
import java.util.Map;

// web界面退出回调
public class JS_QuitModule extends BaseJsModule {
	private final IWebViewCallback mIWebViewCallback;

	public JS_QuitModule(IWebViewCallback callback){
		mIWebViewCallback = callback;
	}

	@JsApi(compatible = true)
	public void quit(Object array, JsCallback callback) {
		JSONObject resposne = new JSONObject();
		// A non-map argument leaves the object empty, so the callback receives "{}".
		if(array instanceof Map) {
			Map<String, String> requestParams = (Map<String, String>)array;
			resposne.put("source",requestParams.get("source"));
			resposne.put("data",requestParams.get("data"));
		}
		Map<String, String> myHashMap = new HashMap<String, String>();
		myHashMap.put("status", "ok");
		callback.onSuccess(myHashMap);
		mIWebViewCallback.resposneCallback(0,resposne.toJSONString());

	}

	@Override
	public String getName() {
		return "quit";
	}
}
