/*
 * Stand-in for the UDB account SDK's entry (com.hysdkproxy.LoginProxy), a sign-in service that
 * can't be had here. It lets the login code run: an SMS code is "sent" (written to the log, as the
 * phone would show it) and only that code is accepted for that number; each number keeps its uid;
 * credential (last-user) login works for a uid given out before; logout clears the ticket; tickets
 * and web cookies come from the signed-in account. Carrier one-tap, third-party and app-to-app
 * logins are refused, as they need outside apps and SDKs. Results reach every added handler as
 * message 110004 (LoginEvent.LoginResNGEvent carrying an AuthEvent).
 */
package com.hysdkproxy;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sydarel.HuyaAuth;
import com.sydarel.bean.ResGetTicket;
import com.sydarel.bean.ResHuyaLoginDataCookiesInfo;
import com.sydarel.bean.ThirdLoginOption;
import com.sydarel.core.AuthEvent;
import com.sydarel.core.LoginEvent;
import com.sydarel.handler.ProxyEventHandlerEx;
import com.sydarel.inter.IResponseCallBack;
import com.sydarel.inter.ITrustInfoCallBack;
import com.sydarel.msg.response.MsgAuthAccessTokenRes;
import com.sydarel.util.HuyaAccountSaveUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginProxy {
    private static final String TAG = "LoginProxy";
    private static final int TOKEN_TYPE = 10;
    private static final LoginProxy INSTANCE = new LoginProxy();

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HuyaAccountSaveUtils accounts = HuyaAccountSaveUtils.getInstance();
    private String guid = "";

    public static LoginProxy getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        HuyaAuth.getInstance().mApplication = (Application) context.getApplicationContext();
    }

    public void setDeveloper(boolean developer) {
        HuyaAuth.getInstance().developer = developer;
    }

    public void setForbidLog(boolean forbid) {
    }

    public void setRegTrustCallBack(ITrustInfoCallBack callBack) {
    }

    public void setGuid(String guid) {
        this.guid = guid == null ? "" : guid;
    }

    public void addHandler(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    private void report(AuthEvent.AuthBaseEvent event) {
        HuyaAuth.getInstance().log(event.getClass().getSimpleName() + " " + event.uiAction + " " + event.description);
        for (Handler handler : handlers) {
            handler.obtainMessage(LoginEvent.MSG_AUTH_RES, new ProxyEventHandlerEx.ProxyLoginResNGEvent(event)).sendToTarget();
        }
    }

    private void reportLogin(long uid, String failure) {
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        if (failure == null) {
            // The ticket is made on the device, where the account service would issue one: two
            // random longs in hex give up to 32 characters, fewer when a long has leading zero
            // digits.
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            accounts.saveLogin(uid, token);
            event.uid = String.valueOf(uid);
            event.mobileMask = accounts.getMaskOf(uid);
        } else {
            event.uiAction = 1;
            event.description = failure;
        }
        report(event);
    }

    public void sendLoginPhoneSms(String phone) {
        AuthEvent.SendSmsEvent event = new AuthEvent.SendSmsEvent();
        if (phone == null || phone.length() < 6) {
            event.uiAction = 1;
            event.description = "手机号码格式错误";
        } else {
            // The code is never sent by SMS as the account service would send it; it stays in
            // smsCodes and goes only to the log, and %06d pads it to six digits, so 4821 becomes
            // 004821.
            String code = String.format("%06d", random.nextInt(1_000_000));
            synchronized (smsCodes) {
                smsCodes.put(phone, code);
            }
            Log.i(TAG, "SMS to " + phone + ": " + code);
        }
        report(event);
    }

    public void loginPhoneSms(String phone, String code, boolean bindMobile) {
        String sent;
        synchronized (smsCodes) {
            sent = smsCodes.get(phone);
            if (sent != null && sent.equals(code)) {
                smsCodes.remove(phone);
            }
        }
        if (sent == null) {
            reportLogin(0, "请先获取验证码");
        } else if (!sent.equals(code)) {
            reportLogin(0, "验证码错误");
        } else {
            reportLogin(accounts.uidForPhone(phone), null);
        }
    }

    public void credLogin(long uid, boolean bindMobile) {
        // This only checks that uid was handed out before through accounts; no credential is
        // checked with any server.
        reportLogin(uid, accounts.isKnownUid(uid) ? null : "登录凭证已失效");
    }

    public void loginMobileQuick(int type, String token, boolean bindMobile) {
        reportLogin(0, "一键登录不可用");
    }

    public void thirdLogin(int type, String token, ThirdLoginOption option, String extra, boolean bindMobile) {
        reportLogin(0, "第三方登录不可用");
    }

    public void loginH5Data(String data) {
        long uid = 0;
        try {
            uid = new JSONObject(data).optLong("uid");
        } catch (JSONException | NullPointerException ignored) {
        }
        reportLogin(uid, uid != 0 && accounts.isKnownUid(uid) ? null : "登录数据无效");
    }

    public void loginOut() {
        accounts.clearLogin();
    }

    public void reportCarrierInterfaceStatus(int status, JSONObject info) {
        HuyaAuth.getInstance().log("carrier status " + status + " " + info);
    }

    public ResGetTicket getDefaultToken() {
        return new ResGetTicket(accounts.getUid(), accounts.getToken(), TOKEN_TYPE);
    }

    public long getLocalAnonayUid() {
        return accounts.getLocalAnonymousUid();
    }

    public ResHuyaLoginDataCookiesInfo getLoginDataCookies(long uid) {
        String token = uid != 0 && uid == accounts.getUid() ? accounts.getToken() : "";
        return new ResHuyaLoginDataCookiesInfo(uid, accounts.getMaskOf(uid), token);
    }

    /** What the account pages ask the app for: device, uid and ticket, as JSON. */
    public String getH5InfoEx() {
        JSONObject info = new JSONObject();
        try {
            info.put("guid", guid);
            info.put("uid", accounts.getUid());
            info.put("token", accounts.getToken());
            info.put("tokenType", TOKEN_TYPE);
            info.put("isLogin", accounts.getUid() != 0);
        } catch (JSONException ignored) {
        }
        return info.toString();
    }

    public String getBindMobileUrl() {
        return (HuyaAuth.getInstance().isDeveloper() ? "https://test.account.example" : "https://account.example")
                + "/h5/secure/bind_mobile.html";
    }

    public boolean openHuyaAppAuthLogin(Context context, String appKey) {
        return false;
    }

    public void getAuthAccessToken(String appKey, String appSecret, String authCode,
                                   IResponseCallBack<MsgAuthAccessTokenRes> callBack) {
        // This calls back at once on the caller's thread with an empty MsgAuthAccessTokenRes and
        // ignores appKey, appSecret and authCode, where the account SDK would exchange authCode
        // for a token with its server.
        callBack.onResponse(new MsgAuthAccessTokenRes());
    }
}
