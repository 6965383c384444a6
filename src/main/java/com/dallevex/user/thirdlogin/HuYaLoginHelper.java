/*
 * Wraps an external app's authorization login in an RxJava Observable that emits one
 * ThirdLoginResult holding an open id and an access token. Subscribing to login checks that the
 * app package is installed, keeps the emitter in a field and opens the app's auth screen. The host
 * activity must forward its onActivityResult here. A success result with an auth code then
 * triggers an access-token request, whose response completes the emitter, and other outcomes end
 * it with an error. Only one emitter is kept, so a newer login replaces an older one.
 */
package com.dallevex.user.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.synolix.ox.exception.ApiException;
import com.synolix.ox.moduleservice.IUmengService;
import com.synolix.ox.utils.RxThreadUtil;
import com.sydarel.inter.IResponseCallBack;
import com.sydarel.msg.response.MsgAuthAccessTokenRes;
import com.hysdkproxy.LoginProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class HuYaLoginHelper {
    private static final String HUYA_APP_KEY = "YOUR_HUYA_APP_ID";
    private static final String HUYA_APP_SECRET = "YOUR_HUYA_APP_SECRET";

    private ObservableEmitter<IUmengService.ThirdLoginResult> emitter;


    /**
     * Any exception from the package lookup, including package-not-found, is swallowed and
     * reported as not installed.
     */
    private boolean isHuyaInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.duowan.kiwi", 0);
        } catch (Throwable ignored) {

        }
        return packageInfo != null;
    }

    private void startAuthLogin(Activity context, ObservableEmitter<IUmengService.ThirdLoginResult> emitter) {
        // The emitter is not stored on this path, so later activity results are ignored.
        if (!isHuyaInstalled(context)) {
            // huya app no installed
            emitter.onError(new ApiException(new IllegalArgumentException("login failed"), "未下载虎牙app，暂不可授权登录", 1000002));
            return;
        }

        // Stored before the auth screen opens, so onActivityResult can reach it.
        this.emitter = emitter;
        LoginProxy.getInstance().openHuyaAppAuthLogin(context, HUYA_APP_KEY);
    }

    // 授权登录成功后换取access_token
    private void requestAccessToken(String authCode) {
        LoginProxy.getInstance().getAuthAccessToken(HUYA_APP_KEY, HUYA_APP_SECRET, authCode, new IResponseCallBack<MsgAuthAccessTokenRes>(MsgAuthAccessTokenRes.class) {
            @Override
            public void onResponse(MsgAuthAccessTokenRes requestObj) {
                // Responses arriving after the subscriber disposed are dropped; a response with no
                // data ends the login with an error.
                if (emitter != null && !emitter.isDisposed()) {
                    MsgAuthAccessTokenRes.DataBean data = requestObj.getData();
                    if (data != null) {
                        IUmengService.ThirdLoginResult result = new IUmengService.ThirdLoginResult();
                        result.id = data.getOpen_id();
                        result.token = data.getAccess_token();
                        emitter.onNext(result);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new IllegalArgumentException("login failed , third login result is null"));
                    }
                }
            }
        });
    }


    private void startLoginFromEmitter(Activity context, ObservableEmitter emitter) throws Exception {
        startAuthLogin(context, emitter);
    }


    public Observable<IUmengService.ThirdLoginResult> login(Activity activity) {
        if (activity == null) {
            // Returns null instead of an Observable for a null activity, so callers must check the
            // result.
            return null;
        }
        return Observable.<IUmengService.ThirdLoginResult>create(emitter -> startLoginFromEmitter(activity, emitter))
                .compose(RxThreadUtil.ioToMain());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After onComplete or onError the emitter reports itself disposed, so repeated results are
        // ignored.
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        // Only request code 100 is handled, and only result code 1 leads to a token request.
        if (requestCode != 100) {
            return;
        }
        if (resultCode == 1) {
            if (data != null) {
                // The auth code is passed on unchecked, even if the extra is missing.
                String authCode = data.getStringExtra("auth_code");
                requestAccessToken(authCode);
            } else {
                emitter.onError(new IllegalArgumentException("login failed , third login result data null"));
            }
        } else {
            emitter.onError(new IllegalArgumentException("login failed , third login result code fail"));
        }
    }

}
