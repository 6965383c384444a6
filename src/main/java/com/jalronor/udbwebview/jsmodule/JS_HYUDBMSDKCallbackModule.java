/*
 * JS API the page calls with a map holding "type" and "data". The type selects an SdkH5Ret case:
 * registration and third-party bind log in with data through LoginProxy, and binding a mobile
 * stores data as the mobile mask. Each matched case reports its type code with code 0 to the int
 * callback, which UdbWebviewProxy forwards to its caller when the code is nonzero. The page always
 * gets status "ok" back.
 */
package com.jalronor.udbwebview.jsmodule;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.jalronor.udbwebview.IWebViewCallback;
import com.jalronor.udbwebview.utils.SdkH5Ret;
import com.sydarel.util.HuyaAccountSaveUtils;
import com.hysdkproxy.LoginProxy;

import java.util.HashMap;
import java.util.Map;

// web界面跳转回调
public class JS_HYUDBMSDKCallbackModule extends BaseJsModule {
	private final IWebViewCallback mIWebViewCallback;

	public JS_HYUDBMSDKCallbackModule(IWebViewCallback callback){
		mIWebViewCallback = callback;
	}

	@JsApi(compatible = true)
	public void HYUDBMSDKCallback(Object array, JsCallback callback) {
		if(array instanceof Map) {
			Map<String, String> requestParams = (Map<String, String>)array;

			String result = requestParams.get("type");
			String data = requestParams.get("data");
			// A missing type falls back to 0; a non-numeric one makes Integer.valueOf throw before
			// any reply.
			SdkH5Ret Ret = SdkH5Ret.valueOf(result !=null ? Integer.valueOf(result) : 0);
			switch (Ret){
				case H5Ret_Reg: // web注册
					 {
						LoginProxy.getInstance().loginH5Data(data); //用H5返回的数据登录
						 if (mIWebViewCallback != null){
							 mIWebViewCallback.resposneCallback(SdkH5Ret.H5Ret_Reg.getType(),0,"");
						 }
					}break;
				case H5Ret_LgnThird_BindMobile: //三方登录
					{
						LoginProxy.getInstance().loginH5Data(data); //用H5返回的数据登录
						if (mIWebViewCallback != null){
							mIWebViewCallback.resposneCallback(SdkH5Ret.H5Ret_LgnThird_BindMobile.getType(),0,"");
						}
					}break;
				case H5Ret_FindPassword: //找回密码
					{
						if (mIWebViewCallback != null){
							mIWebViewCallback.resposneCallback(SdkH5Ret.H5Ret_FindPassword.getType(),0,"");
						}
					}break;
				case H5Ret_ChangePassword: //修改密码
					{
						if(mIWebViewCallback != null){
							mIWebViewCallback.resposneCallback(SdkH5Ret.H5Ret_ChangePassword.getType(),0,"");
						}
					}break;
				case H5Ret_BindMobile:  // 绑定手机号
					{
						// Null data skips the mask update, but the callback still runs.
						if (data != null){
							HuyaAccountSaveUtils.getInstance().setMobileMask(data); // data 为绑定的手机号
						}
						if (mIWebViewCallback != null){
							mIWebViewCallback.resposneCallback(SdkH5Ret.H5Ret_BindMobile.getType(),0,"");
						}
					}break;
				// Unmatched types send no callback; only the "ok" reply follows.
				default:
					break;
			}

		}

		Map<String, String> myHashMap = new HashMap<String, String>();

		myHashMap.put("status", "ok");

		callback.onSuccess(myHashMap);
	}

	@Override
	public String getName() {
		return "HYUDBMSDKCallback";
	}
}
