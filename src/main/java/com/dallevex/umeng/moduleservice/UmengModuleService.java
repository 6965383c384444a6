/*
 * Each login call wraps one Umeng authorize request in an Observable and turns the platform's data
 * map into a ThirdLoginResult tagged with a login type number. onActivityResult must be forwarded
 * from the hosting activity, since the platform's sign-in answer comes back through it.
 */
package com.dallevex.umeng.moduleservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synolix.ox.moduleservice.IUmengService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Umeng module: third-party sign-in (WeChat, QQ, Weibo) and event tracking, served to the app as
 * /umeng/service.
 */
@Route(path = "/umeng/service")
public class UmengModuleService implements IUmengService {
    private Context appContext;

    @Override
    public void init(Context context) {
        // Holding the application context keeps no activity alive inside this long-lived service.
        appContext = context.getApplicationContext();
    }

    private Observable<ThirdLoginResult> login(Activity activity, SHARE_MEDIA media, int loginType) {
        // The Observable is cold: authorize runs once per subscription, so subscribing twice
        // starts two sign-ins.
        return Observable.create(emitter -> UMShareAPI.get(activity).authorize(activity, media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
                ThirdLoginResult result = new ThirdLoginResult();
                // Keys missing from the platform map come through as null fields rather than
                // failing.
                result.id = data.get("uid");
                result.username = data.get("name");
                result.token = data.get("accessToken");
                result.avatarUrl = data.get("iconurl");
                result.gender = data.get("gender");
                // 1 QQ, 2 WeChat, 3 Weibo, the same numbers LoginActivity passes on to the UDB
                // third-party login.
                result.loginType = loginType;
                emitter.onNext(result);
                emitter.onComplete();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                emitter.onError(throwable);
            }
        }));
    }

    @Override
    public Observable<ThirdLoginResult> loginWithQq(Activity activity) {
        return login(activity, SHARE_MEDIA.QQ, 1);
    }

    @Override
    public Observable<ThirdLoginResult> loginWithWechat(Activity activity) {
        return login(activity, SHARE_MEDIA.WEIXIN, 2);
    }

    @Override
    public Observable<ThirdLoginResult> loginWithWeibo(Activity activity) {
        return login(activity, SHARE_MEDIA.SINA, 3);
    }

    @Override
    public void deleteAuth(Activity activity) {
        UMShareAPI api = UMShareAPI.get(activity);
        // Revokes the stored authorization on all three platforms, whichever one was used.
        for (SHARE_MEDIA media : new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA}) {
            api.deleteOauth(activity, media);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void trackEvent(Context context, String eventId, Map<String, String> params) {
        Log.d("UmengModuleService", eventId + " " + params);
    }
}
