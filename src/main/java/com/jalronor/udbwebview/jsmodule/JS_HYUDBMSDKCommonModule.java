/*
 * JS API replying with LoginProxy's H5 info string under "common" and status "ok", ignoring its
 * argument; the string is fetched again on every call.
 */
package com.jalronor.udbwebview.jsmodule;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.hysdkproxy.LoginProxy;

import java.util.HashMap;
import java.util.Map;

// 获取通用的一些参数
public class JS_HYUDBMSDKCommonModule extends BaseJsModule {
	@JsApi(compatible = true)
	public void HYUDBMSDKCommon(Object array, JsCallback callback) {
		String h5Info = LoginProxy.getInstance().getH5InfoEx();
		Map<String, String> myHashMap = new HashMap<String, String>();

		myHashMap.put("common", h5Info);
		myHashMap.put("status", "ok");

		callback.onSuccess(myHashMap);
	}

	@Override
	public String getName() {
		return "HYUDBMSDKCommon";
	}
}
