/*
 * JS API replying with the fixed version "HYUDBMSDK-1.0" and status "ok"; the argument is not
 * read, and getName returns the same name as the method.
 */
package com.jalronor.udbwebview.jsmodule;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;

import java.util.HashMap;
import java.util.Map;

// 获取版本
public class JS_VersionModule extends BaseJsModule {
	@JsApi(compatible = true)
	public void HYUDBMSDKVersion(Object array, JsCallback callback) {
		Map<String, String> myHashMap = new HashMap<String, String>();

		myHashMap.put("version", "HYUDBMSDK-1.0");
		myHashMap.put("status", "ok");

		callback.onSuccess(myHashMap);
	}

	@Override
	public String getName() {
		return "HYUDBMSDKVersion";
	}
}
