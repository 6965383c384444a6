/*
 * Declares a provider for three third-party logins, event tracking, auth removal and the
 * forwarding of activity results. Each login returns an RxJava Observable of ThirdLoginResult,
 * which carries the remote account's id, name, secret, token, avatar, gender and an int login
 * type. DefaultService does nothing: its three logins return null and its void methods are empty,
 * so code that may receive it has to handle a null Observable.
 */
package com.synolix.ox.moduleservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 友盟模块相关接口
 */
public interface IUmengService extends IProvider {

    class DefaultService implements IUmengService {

        @Override
        public Observable<ThirdLoginResult> loginWithWechat(Activity context) {
            return null;
        }

        @Override
        public Observable<ThirdLoginResult> loginWithQq(Activity context) {
            return null;
        }

        @Override
        public void trackEvent(Context context, String eventId, Map<String, String> params) {

        }

        @Override
        public void init(Context context) {

        }

        @Override
        public Observable<ThirdLoginResult> loginWithWeibo(Activity activity) {
            return null;
        }

        @Override
        public void deleteAuth(Activity context) {

        }

        @Override
        public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

        }
    }

    /**
     * 微信登录
     *
     * @param context Activity
     * @return 微信登录结果
     */
    Observable<ThirdLoginResult> loginWithWechat(Activity context);

    /**
     * QQ登录
     *
     * @param context Activity
     * @return QQ登录结果
     */
    Observable<ThirdLoginResult> loginWithQq(Activity context);

    /**
     * Records an event under eventId together with a map of string parameters.
     */
    void trackEvent(Context context, String eventId, Map<String, String> map);

    Observable<ThirdLoginResult> loginWithWeibo(Activity activity);

    void deleteAuth(Activity context);

    /**
     * Takes the request code, result code and data of an activity result, in the same form
     * Activity.onActivityResult receives them.
     */
    void onActivityResult(Activity context,int requestCode, int resultCode, Intent data);

    /**
     * 第三方登录结果
     */
    class ThirdLoginResult {
        public String id;            // 第三方OpenId
        public String username;      // 第三方昵称
        public String secret;        // 第三方SecretId
        public String token;         // 第三方Token
        public String avatarUrl;     // 头像
        public String gender;        // 性别
        public int loginType;       // 登录类型

        @Override
        public String toString() {
            // String fields are quoted and print as null when unset; loginType is printed bare as
            // an int.
            return "ThirdLoginResult{" +
                    "id='" + id + '\'' +
                    ", username='" + username + '\'' +
                    ", secret='" + secret + '\'' +
                    ", token='" + token + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", gender='" + gender + '\'' +
                    ", loginType=" + loginType +
                    '}';
        }
    }
}
