/*
 * Logs in again silently from the stored credential, then registers or refreshes the user on the
 * server. login takes the current user's udbId, adds a LoginHandler to LoginProxy and calls
 * UdbProxy.loginByCredential. On success the handler passes the masked mobile and any third-party
 * nickname and avatar to submitUserInfo, which sends a UserReq signed with the default ticket's
 * uid and token. A server success goes through saveUserInfo into the stored UserBean and LoginUtil
 * storage before LOGIN_SUCCEEDED is posted. release should be called when the owner goes away,
 * since login adds the handler.
 */
package com.dallevex.user;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.UserReq;
import com.duowan.huyahive.UserRsp;
import com.synolix.ark.util.ArkUtil;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.DeviceUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.sydarel.bean.ResGetTicket;
import com.sydarel.core.AuthEvent;
import com.sydarel.core.LoginEvent;
import com.sydarel.handler.HYHandler;
import com.hysdkproxy.LoginProxy;

import tv.master.udb.udb.UdbProxy;

public class FastLoginUtil {
    private HYHandler loginHandler;
    private Context context;

    public FastLoginUtil(Context mContext) {
        this.context = mContext;
        loginHandler = new LoginHandler(this.context, Looper.getMainLooper()) {

            @Override
            public void loginFailed(AuthEvent.LoginEvent loginEvent) {
                BusFactory.getBus().post(OXEvent.builder().create(EventConstant.LOGIN_FAILED, null));
                Kits.ToastUtil.showToastWithDuration(Kits.Res.getStringById(R.string.user_login_fail) + loginEvent.description, 0);
            }

            @Override
            public void loginSuccess(AuthEvent.LoginEvent loginEvent) {
                // Nickname and avatar default to empty strings when there is no third-party info
                // or its fields are empty, so submitUserInfo never receives null for them.
                String phoneNumber = loginEvent.mobileMask;
                String nickName = "";
                String fceUrl = "";
                if (loginEvent.thirdPartyInfo != null) {
                    if (!TextUtils.isEmpty(loginEvent.thirdPartyInfo.nickname)) {
                        nickName = loginEvent.thirdPartyInfo.nickname;
                    }
                    if (!TextUtils.isEmpty(loginEvent.thirdPartyInfo.imageUrl)) {
                        fceUrl = loginEvent.thirdPartyInfo.imageUrl;
                    }
                }

                submitUserInfo(phoneNumber, nickName, fceUrl);
            }

            @Override
            @HYHandler.MessageHandler(message = 110004)
            public void onAuthMessageRes(LoginEvent.LoginResNGEvent loginEvent) {
                super.onAuthMessageRes(loginEvent);
            }

            @Override
            public void timeout(AuthEvent.TimeoutEvent timeoutEvent) {
                // A timeout only shows a toast; unlike loginFailed, it posts no LOGIN_FAILED
                // event.
                Kits.ToastUtil.showResToastWithDuration(R.string.user_login_timeout, 0);
            }
        };
    }

    /**
     * 生命周期结束销毁
     */
    public void release() {
        // Undoes the addHandler from login. Clearing context makes saveUserInfo fall back to the
        // application instance.
        LoginProxy.getInstance().removeHandler(loginHandler);
        context = null;
    }

    /**
     * 快速登录接口，轻量化，没有任何的UI
     */
    public void login() {
        String uuid = String.valueOf(RouteServiceManager.getUserService().getCurrentUser().getUdbId());
        // An id that fails the non-empty check posts LOGIN_FAILED and shows the failure toast
        // without registering the handler.
        if (Kits.NonEmpty.check(uuid)) {
            LoginProxy.getInstance().addHandler(loginHandler);
            UdbProxy.loginByCredential(uuid);
        }else{
            BusFactory.getBus().post(OXEvent.builder().create(EventConstant.LOGIN_FAILED, null));
            Kits.ToastUtil.showResToastWithDuration(R.string.user_login_fail, 0);
        }
    }

    /**
     * 每次登录成功都需要主动调一次，注册或者更新个人信息
     *
     * @param phoneNumber 手机号码
     * @param nickName    昵称，没有则纯传空
     * @param faceUrl     头像，没有则纯传空
     */
    public void submitUserInfo(String phoneNumber, String nickName, String faceUrl) {
        ResGetTicket resGetTicket = LoginProxy.getInstance().getDefaultToken();
        // Falls back to the device id when the HAL service has no guid, so the request always
        // carries some machine id.
        String guid = RouteServiceManager.getHalService().getGuid();
        if (Kits.Empty.isEmpty(guid)) {
            guid = Kits.ID.getDeviceId();
        }
        UserReq req = new UserReq();
        req.baseReq = ArkUtil.createBaseReq();
        req.baseReq.setMid(guid);
        req.baseReq.setUdbId(resGetTicket.getUid());
        req.baseReq.setBizToken(resGetTicket.getToken());
        req.setPhoneNumber(phoneNumber);
        req.setNickName(nickName);
        req.setFaceUrl(faceUrl);


        // The request is not bound to any lifecycle, so its result can arrive after release;
        // saveUserInfo's context fallback covers that case.
        LoginApi.submitUser(req).subscribe(new ArkObserver<UserRsp>() {

            @Override
            public void onResultError(int code, String errorStr) {
                super.onResultError(code, errorStr);
                // Only a 401 posts LOGIN_FAILED; other error codes get only the base observer's
                // handling.
                if(code == 401){
                    BusFactory.getBus().post(OXEvent.builder().create(EventConstant.LOGIN_FAILED, null));
                }
            }

            @Override
            public void onResult(UserRsp userRsp) {
                // The user is saved before LOGIN_SUCCEEDED is posted, so listeners of that event
                // read the updated UserBean.
                saveUserInfo(userRsp.getUser());
                BusFactory.getBus().post(OXEvent.builder().create(EventConstant.LOGIN_SUCCEEDED, null));
                userRsp.getBaseRsp().getCode();
            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param simpleUser 服务端返回的用户数据
     */
    public void saveUserInfo(SimpleUser simpleUser) {
        UserBean bean = RouteServiceManager.getUserService().getCurrentUser();
        String oxIdentifier = OXBaseApplication.getInstance().getChannel();
        // A channel containing "debug", such as "beta_debug", is stored unchanged; every other
        // channel is stored as "official".
        if (oxIdentifier.contains("debug")) {
            bean.setLoginChannel(oxIdentifier);
        } else {
            bean.setLoginChannel("official");
        }

        bean.setFaceUrl(simpleUser.getFaceUrl());
        bean.setUserName(simpleUser.getNickName());
        bean.setBindPhone(simpleUser.getBindPhone());
        bean.setSex(simpleUser.getSex());
        bean.setBirthday(simpleUser.getBirthday());
        bean.setSignature(simpleUser.getSignature());
        bean.setUserId(simpleUser.getUserId());

        bean.setCertified(simpleUser.getCertified());
        ResGetTicket tickets = LoginProxy.getInstance().getDefaultToken();
        // Uses the application instance when release has already cleared context.
        Context ctx = context != null ? context : OXBaseApplication.getInstance();
        // Ticket data is copied only when a default ticket exists. The login flag and user id
        // below are saved either way.
        if (tickets != null) {
            bean.setUdbId(tickets.getUid());
            bean.setUdbCookieBiztoken(tickets.getToken());
            bean.setTokenType(tickets.getTokenType());
            LoginUtil.saveToken(ctx, tickets.getToken());
            LoginUtil.saveUdbId(ctx, tickets.getUid());
        }
        RouteServiceManager.getUserService().saveUser(bean);

        LoginUtil.setLogin(ctx, true);
        LoginUtil.saveUserId(ctx,simpleUser.getUserId());
    }
}
