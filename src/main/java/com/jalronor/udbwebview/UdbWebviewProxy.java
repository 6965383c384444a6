/*
 * Opens a web page in a dialog and reports its outcome through a callback built for each call. The
 * single instance keeps the dialog currently shown, and that callback dismisses it and clears the
 * field when the page signals completion. The other setters pass domain, avatar, nickname and guid
 * to Util, where the JS modules read nickname, avatar and guid back.
 */
package com.jalronor.udbwebview;

import android.app.Activity;

import com.jalronor.udbwebview.utils.Util;
import com.jalronor.udbwebview.webview.JalroNorWebviewDialog;

/**
 * @brief h5webview版本 登陆入口
 */
public class UdbWebviewProxy {

	private static volatile UdbWebviewProxy mInstance = null;
	public static UdbWebviewProxy getInstance() {
		// Double-checked locking: volatile keeps a half-built instance from being seen, and the
		// default domains are added only on first creation.
		if(mInstance == null) {
			synchronized (UdbWebviewProxy.class) {
				if(mInstance == null) {
					mInstance = new UdbWebviewProxy();
					Util.addDomain("dallevex.com");
					Util.addDomain("huya.info");
					Util.addDomain("nimo.tv");
				}
			}
		}

		return mInstance;
	}

	/**
	 * @note 每次调用openJalroNorWebview后在回调中将mHuyaWebviewDialog 置为null
	 */
	private JalroNorWebviewDialog mHuyaWebviewDialog = null;

	public void openJalroNorWebview(final Activity activity, final String webpageUrl, final boolean needToLogout, final IResponseCallBack<WebviewNotifyBean> responseCallBack) {
		// A null or empty URL returns at once, so no dialog opens and responseCallBack is never
		// called.
		if(webpageUrl == null || webpageUrl.length() == 0) {
			return;
		}
		if (needToLogout){
			Util.setCookie(webpageUrl);
		}
		IWebViewCallback webviewCallback = new IWebViewCallback() {
			@Override
			public void resposneCallback(int source, String data) {
				WebviewNotifyBean resposneBean = new WebviewNotifyBean(0, source, "",data);
				if (responseCallBack != null){
					responseCallBack.onResponse(resposneBean);
				}

				if (null != mHuyaWebviewDialog) {
					mHuyaWebviewDialog.dismiss();
					mHuyaWebviewDialog = null;
				}
			}

			@Override
			public void resposneCallback(int source, int code, String msg) {
				// A nonzero source goes to the caller with the dialog left open; source 0, as the
				// close module sends, dismisses it without notifying the caller.
				if (source != 0){
					WebviewNotifyBean resposneBean = new WebviewNotifyBean(source, code, msg);
					if (responseCallBack != null){
						responseCallBack.onResponse(resposneBean);
					}
				}else {
					if (null != mHuyaWebviewDialog) {
						mHuyaWebviewDialog.dismiss();
						mHuyaWebviewDialog = null;
					}
				}

			}
		};

		mHuyaWebviewDialog = new JalroNorWebviewDialog(activity, webpageUrl, webviewCallback);
		mHuyaWebviewDialog.show();
	}

	/**
	 * 这里的domain如 *.dallevex.com 就直接输入huya.com
	 * @param domain
	 */
	public void addDomain(String domain) {
		Util.addDomain(domain);
	}

	/**
	 * 设置头像
	 * @param url
	 */
	public void setAvatarUrl(String url) {
		Util.setAvatarUrl(url);
	}

	/**
	 * 设置昵称
	 * @param nickname
	 */
	public void setNickName(String nickname) {
		Util.setNickname(nickname);
	}

	/**
	 * 设置guid
	 * @param guid
	 */
	public void setGuid(String guid) {
		Util.setGuid(guid);
	}
}
