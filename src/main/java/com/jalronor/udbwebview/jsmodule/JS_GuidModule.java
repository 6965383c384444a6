/*
 * JS API reporting device information, which here is only the guid: the reply holds version "1.0",
 * the guid read from Util, where UdbWebviewProxy.setGuid stores it, and status "ok"; the argument
 * is ignored.
 */
package com.jalronor.udbwebview.jsmodule;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.jalronor.udbwebview.utils.Util;

import java.util.HashMap;
import java.util.Map;

// 获取device信息，现在只有guid
public class JS_GuidModule extends BaseJsModule {
	@JsApi(compatible = true)
	public void getDeviceInfo(Object array, JsCallback callback) {
		Map<String, String> myHashMap = new HashMap<String, String>();

		myHashMap.put("version", "1.0");
		myHashMap.put("guid", Util.getGuid());
		myHashMap.put("status", "ok");

		callback.onSuccess(myHashMap);
	}

	@Override
	public String getName() {
		return "getDeviceInfo";
	}
}
