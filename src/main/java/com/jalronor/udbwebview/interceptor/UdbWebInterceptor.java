package com.jalronor.udbwebview.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.jalronor.udbwebview.IWebViewCallback;
import com.jalronor.udbwebview.utils.Util;

import java.net.URLDecoder;

//WebView中UDB的拦截器
public class UdbWebInterceptor implements IWebInterceptor {
	private static final String TAG = "UdbWebInterceptor";

	private final IWebViewCallback mIWebViewCallback;

	public UdbWebInterceptor(IWebViewCallback callback){
		mIWebViewCallback = callback;
	}

	@Override
	public boolean shouldInterceptURL(IHYWebView view, String url) {
		//匹配url
		String host = Util.getTopDomain(url);
		WebLog.debug(TAG, "url domain: %s", TextUtils.isEmpty(host) ? "null" : host);
		if(Util.getDomain_whitelist().contains(host)){
			WebLog.debug(TAG, "don't intercept url: %s", TextUtils.isEmpty(url) ? "null" : url);
			return false;
		}else{
			if (url.startsWith("nimo://")){
				try {
					// The whole URL is decoded first, so the data parameter comes out as plain
					// JSON text.
					String param = Util.getUrlParam(URLDecoder.decode(url, "UTF-8"), "data");
					JSONObject jsonObject = JSON.parseObject(param);
					// 回调跳转,这里有内容
					if (null != jsonObject && jsonObject.getJSONObject("param") != null && jsonObject.getJSONObject("param").getJSONObject("data") !=null){
						JSONObject data = jsonObject.getJSONObject("param").getJSONObject("data");
						JSONObject resposne = new JSONObject();
						resposne.put("source",data.get("sceneName"));
						resposne.put("data",data.get("authId"));
						mIWebViewCallback.resposneCallback(0, resposne.toJSONString());
						WebLog.debug(TAG, "intercept nimo url callback success, %s", TextUtils.isEmpty(url) ? "null" : url);
						return false;
					}else {
						//没有内容，回调失败
						mIWebViewCallback.resposneCallback(-1,"");
					}

				}catch (Exception e){
					mIWebViewCallback.resposneCallback(-1,"");
				}
			}

			WebLog.debug(TAG, "intercept url: %s", TextUtils.isEmpty(url) ? "null" : url);
			return true;
		}
	}

}
