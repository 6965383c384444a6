/*
 * Static pass-throughs that send each login action to the LoginProxy singleton, adding fixed
 * arguments that callers cannot choose.
 */
package tv.master.udb.udb;

import com.sydarel.bean.ThirdLoginOption;
import com.hysdkproxy.LoginProxy;

import org.json.JSONObject;

/**
 * udb的登录代理类
 */
public class UdbProxy {
    //凭证登录
    public static void loginByCredential(String uid) {
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric uid, so
        // callers must pass a decimal user id.
        LoginProxy.getInstance().credLogin(Long.parseLong(uid), false);
    }

    //手机快速登录
    public static void loginMobileQuick2(int type, String OTP) {
        // The trailing false is hard-coded here, as it is in the other login calls.
        LoginProxy.getInstance().loginMobileQuick(type, OTP, false);
    }

    //登出
    public static void logout() {
        LoginProxy.getInstance().loginOut();
    }

    //手机短信登录
    public static void loginPhoneSms2(String phoneNum, String smsCode) {
        LoginProxy.getInstance().loginPhoneSms(phoneNum, smsCode, false);
    }

    //上报运营商接口状态
    public static void reportCarrierInterfaceStatus2(int status, JSONObject object) {
        LoginProxy.getInstance().reportCarrierInterfaceStatus(status, object);
    }

    //发送验证码
    public static void sendLoginPhoneSms2(String phoneNum) {
        LoginProxy.getInstance().sendLoginPhoneSms(phoneNum);
    }

    //第三方登录
    public static void thirdLogin2(int type, String token, ThirdLoginOption option) {
        // The fourth argument is always an empty string and the last is always false.
        LoginProxy.getInstance().thirdLogin(type, token, option, "", false);
    }
}
