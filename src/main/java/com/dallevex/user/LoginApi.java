/*
 * Each call builds a request, hands the huyahiveUI call to the net service's wrap and returns the
 * Observable for the caller to subscribe to. submitUser and logout send the caller's UserReq as
 * given, while the other four fill in the logged-in user's header through userBaseReq first. All
 * but cancelAccount end with the ioToMain transformer; cancelAccount instead maps the reply to its
 * baseRsp.
 */
package com.dallevex.user;

import com.dallevex.mtp.hyns.NS;
import com.duowan.huyahive.BaseReq;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.CheckNickRsp;
import com.duowan.huyahive.UpdateUserInfoReq;
import com.duowan.huyahive.UpdateUserInfoRsp;
import com.duowan.huyahive.UserReq;
import com.duowan.huyahive.UserRsp;
import com.duowan.huyahive.api.huyahiveUI;
import com.synolix.ark.util.ArkUtil;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.RxThreadUtil;

import io.reactivex.Observable;

/**
 * The account calls of the app's server: register or refresh the user after a UDB login, log out,
 * cancel the account, check and set nickname and gender.
 */
public class LoginApi {

    /**
     * Looked up again on every call instead of being held in a field.
     */
    private static huyahiveUI ui() {
        return NS.get(huyahiveUI.class);
    }

    /** A request header carrying the logged-in user's UDB uid and token. */
    private static BaseReq userBaseReq() {
        BaseReq req = ArkUtil.createBaseReq();
        // A current user must be set before any header is built, since its UDB id and biztoken are
        // read from it without a null check.
        UserBean user = RouteServiceManager.getUserService().getCurrentUser();
        req.setUdbId(user.getUdbId());
        req.setBizToken(user.getUdbCookieBiztoken());
        return req;
    }

    public static Observable<UserRsp> submitUser(UserReq req) {
        return RouteServiceManager.getNetService().wrap(ui().login(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<UserRsp> logout(UserReq req) {
        return RouteServiceManager.getNetService().wrap(ui().logout(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<BaseRsp> cancelAccount() {
        UserReq req = new UserReq();
        req.baseReq = userBaseReq();
        // Only the reply's baseRsp reaches subscribers; the rest of the logoff reply is dropped,
        // and no ioToMain transformer is applied here.
        return RouteServiceManager.getNetService().wrap(ui().logoff(req)).map(rsp -> rsp.baseRsp);
    }

    public static Observable<CheckNickRsp> checkNick(String nickName) {
        UserReq req = new UserReq();
        req.baseReq = userBaseReq();
        req.nickName = nickName;
        return RouteServiceManager.getNetService().wrap(ui().checkNick(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Sends the target userId together with the sex and the caller's header; updateUserInfo below
     * sets sex and nickname at once and takes no userId.
     */
    public static Observable<UserRsp> updateSex(long userId, int sex) {
        UserReq req = new UserReq();
        req.baseReq = userBaseReq();
        req.userId = userId;
        req.sex = sex;
        return RouteServiceManager.getNetService().wrap(ui().updateSex(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<UpdateUserInfoRsp> updateUserInfo(int sex, String nickName) {
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.baseReq = userBaseReq();
        req.sex = sex;
        req.nickName = nickName;
        return RouteServiceManager.getNetService().wrap(ui().updateUserInfo(req)).compose(RxThreadUtil.ioToMain());
    }
}
