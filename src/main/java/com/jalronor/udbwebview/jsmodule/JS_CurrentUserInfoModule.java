/*
 * JS API giving the page the uid, token and ticket type from LoginProxy's default token, plus the
 * nickname and avatar URL stored through UdbWebviewProxy's setters, all as strings with version
 * "1.0" and status "ok".
 */
package com.jalronor.udbwebview.jsmodule;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.jalronor.udbwebview.utils.Util;
import com.sydarel.bean.ResGetTicket;
import com.hysdkproxy.LoginProxy;

import java.util.HashMap;
import java.util.Map;

// 获取登录用户的信息
public class JS_CurrentUserInfoModule extends BaseJsModule {
	@JsApi(compatible = true)
	public void getCurrentUserInfo(Object array, JsCallback callback) {
		ResGetTicket resTicket = LoginProxy.getInstance().getDefaultToken();
		Map<String, String> myHashMap = new HashMap<String, String>();

		myHashMap.put("version", "1.0");
		// The numeric uid and ticket type become strings because the reply map holds only strings.
		myHashMap.put("uid", String.valueOf(resTicket.getUid()));
		myHashMap.put("udbToken", resTicket.getToken());
		myHashMap.put("ticketType", String.valueOf(resTicket.getTokenType()));
		myHashMap.put("name", Util.getNickname());
		myHashMap.put("avatarUrl",Util.getAvatarUrl());
		myHashMap.put("status", "ok");

		callback.onSuccess(myHashMap);
	}

	@Override
	public String getName() {
		return "getCurrentUserInfo";
	}
}
