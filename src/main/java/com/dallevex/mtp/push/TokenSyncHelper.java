/*
 * Keeps one push token per push provider in a static map and binds tokens to the current user on
 * the server, or unbinds them. The user's uid, guid and UA are first stored in HuyaPushHelper, and
 * setMobilePushTokenInfo reads them back from there. saveAndSyncToken records one token and sends
 * it, and syncAllToken resends every stored token once a user id is known. unbindAllToken clears
 * the uid and sends one batched delete request. Every request goes through the long-link NS API
 * and is skipped while that API is not initialised; the result callbacks only log.
 */
package com.dallevex.mtp.push;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.HYMP.AddPushTokenBindingRsp;
import com.duowan.HYMP.AuthToken;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.DelPushTokenBindingRsp;
import com.duowan.HYMP.PushToken;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.push.wup.AddPushToken;
import com.dallevex.mtp.push.wup.DelPushToken;
import com.dallevex.mtp.push.wup.PushWupUi;
import com.dallevex.mtp.pushsvc.util.PushLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class TokenSyncHelper {

    private static final String TAG = "TokenSyncHelper";
    /**
     * Maps each provider to the integer token type sent to the server; getTokenType reads it.
     */
    private static final HashMap<PushEnum, Integer> mTokenSdkToServerMap = new HashMap<>();
    /**
     * Static and keyed by provider, so a newer token of the same type replaces the older one.
     * Entries are never removed here, so unbindAllToken leaves them in place and a later
     * syncAllToken can bind them again.
     */
    private static HashMap<PushEnum, byte[]> mTokenMap = new HashMap<>();

    static {
        mTokenSdkToServerMap.put(PushEnum.YY, 1);
        mTokenSdkToServerMap.put(PushEnum.HUAWEI, 2);
        mTokenSdkToServerMap.put(PushEnum.UMENG, 3);
        mTokenSdkToServerMap.put(PushEnum.MIX, 4);
        mTokenSdkToServerMap.put(PushEnum.GETUI, 5);
        mTokenSdkToServerMap.put(PushEnum.OPPO, 6);
        mTokenSdkToServerMap.put(PushEnum.MEIZU, 7);
        mTokenSdkToServerMap.put(PushEnum.XIAOMI, 8);
        mTokenSdkToServerMap.put(PushEnum.JIGUANG, 9);
        mTokenSdkToServerMap.put(PushEnum.VIVO, 12);
        mTokenSdkToServerMap.put(PushEnum.HUYA, 13);
    }

    /**
     * Decodes the raw token bytes as US-ASCII for logging and for the unbind request. If the
     * charset lookup throws, the error is logged and the empty initial value is returned.
     */
    private static String getTokenString(byte[] tokenByte) {
        String tokenStr = "";
        try {
            tokenStr = new String(tokenByte, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            MTPApi.LOGGER.error(TAG, e);
        }
        return tokenStr;
    }

    /**
     * Any provider not in the map falls back to 1, the same code used for YY.
     */
    public static int getTokenType(PushEnum pushEnum) {
        if (mTokenSdkToServerMap.containsKey(pushEnum)) {
            return mTokenSdkToServerMap.get(pushEnum);
        } else {
            return 1;
        }
    }

    public static void printTokenInfo(String type, byte[] token) {
        String ustr = getTokenString(token);
        MTPApi.LOGGER.info(TAG, "token received," + "syncTokenInfo," + "token type:" + type + ", token = " + ustr);
    }

    /**
     * The identity fields are stored before sending because setMobilePushTokenInfo reads uid, UA
     * and guid back from HuyaPushHelper. The token is always cached, even when there is no user id
     * yet.
     */
    public static void saveAndSyncToken(Context appcontext, PushEnum type, byte[] token, final UserIdBean userIdBean) {
        HuyaPushHelper.setUid(userIdBean.lUid);
        HuyaPushHelper.setGuid(userIdBean.sGuid);
        HuyaPushHelper.setHuYaUA(userIdBean.sHuyaUa);
        mTokenMap.put(type, token);
        // Needs a nonzero uid or a non-empty guid. Otherwise the token is only cached, and
        // syncAllToken sends it later.
        if (userIdBean.lUid != 0 || !TextUtils.isEmpty(userIdBean.sGuid)) {
            setMobilePushTokenInfo(appcontext, getTokenType(type), token);
        }
    }

    /**
     * Builds the request identity from the app id and the helper's current uid, UA and guid. If
     * the long-link API is not ready it returns after logging and does not retry. The token is
     * still in mTokenMap, so a later syncAllToken can send it.
     */
    private static void setMobilePushTokenInfo(Context appcontext, int type, final byte[] token) {
        BizUserId bizUserId = new BizUserId(
                HuyaPushSdk.getInstace().getAppId(),
                HuyaPushHelper.getUid(),
                HuyaPushHelper.getHuyaUa(),
                HuyaPushHelper.getGuid(),
                new AuthToken());
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("setMobilePushTokenInfo  NS not init");
            return;
        }
        // Copy of the type code that the anonymous callback captures for its log messages.
        final int tokenType = type;
        NS.get(PushWupUi.class).
                addPushTokenBinding(AddPushToken.getAddPushTokenBindingReq(appcontext, type, token, bizUserId)).
                enqueue(new NSCallback<AddPushTokenBindingRsp>() {
                    @Override
                    public void onCancelled() {
                        MTPApi.LOGGER.error(TAG, "setMobilePushTokenInfo cancelled," +
                                        "token type:%s,token:%s",
                                tokenType, getTokenString(token));
                    }

                    @Override
                    public void onError(NSException e) {
                        MTPApi.LOGGER.error(TAG, "setMobilePushTokenInfo error," +
                                "token type:" + tokenType + "," +
                                "token:" + getTokenString(token), e);
                    }

                    @Override
                    public void onResponse(NSResponse<AddPushTokenBindingRsp> response) {
                        AddPushTokenBindingRsp rsp = response.getData();
                        MTPApi.LOGGER.info(TAG, "setMobilePushTokenInfo success," +
                                        "token type:%s,token:%s,message:%s",
                                tokenType, getTokenString(token), rsp.getSMessage());
                    }
                });
    }

    /**
     * Same identity setup and same uid-or-guid condition as saveAndSyncToken, then one separate
     * bind request per cached token. With an empty map nothing is sent.
     */
    public static void syncAllToken(Context appcontext, final UserIdBean userIdBean) {
        HuyaPushHelper.setUid(userIdBean.lUid);
        HuyaPushHelper.setGuid(userIdBean.sGuid);
        HuyaPushHelper.setHuYaUA(userIdBean.sHuyaUa);
        if (userIdBean.lUid != 0 || !TextUtils.isEmpty(userIdBean.sGuid)) {
            for (PushEnum type : mTokenMap.keySet()) {
                byte[] token = mTokenMap.get(type);
                setMobilePushTokenInfo(appcontext, getTokenType(type), token);
            }

        }
    }

    public static void unbindAllToken() {
        MTPApi.LOGGER.info(TAG, "unbindAllToken");
        // The uid is read before it is reset, so the delete request still names the user being
        // logged out. Any bind request sent afterwards carries uid 0.
        final long uid = HuyaPushHelper.getUid();
        HuyaPushHelper.setUid(0);
        // The uid has already been cleared at this point, even when there is nothing to unbind.
        if (mTokenMap.isEmpty()) {
            MTPApi.LOGGER.info(TAG, "unbindAllToken,but token map is empty");
            PushLog.inst().log("unbindAllToken,but token map is empty");
            return;
        }
        // Collects all cached tokens into one list, so the server gets a single delete request
        // covering every provider.
        ArrayList<PushToken> tokenArrayList = new ArrayList<PushToken>();
        for (PushEnum type : mTokenMap.keySet()) {
            PushToken token = new PushToken();
            token.setIType(getTokenType(type));
            token.setSToken(getTokenString(mTokenMap.get(type)));
            tokenArrayList.add(token);
        }
        BizUserId bizUserId = new BizUserId(HuyaPushSdk.getInstace().getAppId(), uid, HuyaPushHelper.getHuyaUa(), HuyaPushHelper.getGuid(), new AuthToken());
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("unbindAllToken  NS not init");
            return;
        }
        NS.get(PushWupUi.class).delPushTokenBinding(
                DelPushToken.getDelPushTokenBindingReq(tokenArrayList, bizUserId))
                .enqueue(new NSCallback<DelPushTokenBindingRsp>() {

                    @Override
                    public void onCancelled() {
                        MTPApi.LOGGER.info("unbindMobilePushToken canceled");
                    }

                    @Override
                    public void onError(NSException e) {
                        MTPApi.LOGGER.error(TAG, "unbindMobilePushToken failed", e);
                    }

                    @Override
                    public void onResponse(NSResponse<DelPushTokenBindingRsp> response) {
                        DelPushTokenBindingRsp rsp = response.getData();
                        MTPApi.LOGGER.info(TAG, "unbindMobilePushToken success,message:%s", rsp.getSMessage());
                    }
                });
    }
}
