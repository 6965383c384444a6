/*
 * JS API the page calls to close: it replies status "ok", then calls the int callback with (0, 0,
 * ""), which in UdbWebviewProxy dismisses the dialog without notifying the caller.
 */
package com.jalronor.udbwebview.jsmodule;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.jalronor.udbwebview.IWebViewCallback;

import java.util.HashMap;
import java.util.Map;

// web界面关闭
public class JS_HYUDBMSDKCloseModule extends BaseJsModule {
	private final IWebViewCallback mIWebViewCallback;

	public JS_HYUDBMSDKCloseModule(IWebViewCallback callback){
		mIWebViewCallback = callback;
	}

	@JsApi(compatible = true)
	public void HYUDBMSDKClose(Object array, JsCallback callback) {
		Map<String, String> myHashMap = new HashMap<String, String>();

		myHashMap.put("status", "ok");

		callback.onSuccess(myHashMap);

		// Runs after the reply, so the page receives "ok" before its dialog goes away.
		mIWebViewCallback.resposneCallback(0, 0, "");
	}

	@Override
	public String getName() {
		return "HYUDBMSDKClose";
	}
}
