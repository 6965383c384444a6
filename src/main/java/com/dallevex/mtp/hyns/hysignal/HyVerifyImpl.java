/*
 * Sends token verification and unverification requests over the signal client's long links and
 * reports each outcome to business listeners. verifyTokenInner reads guid, UA and app source from
 * FieldsCache and user info from HySignalWrapper, and rejects a missing uid or token at once.
 * Otherwise it enqueues one request per connected link on the send thread, and onVerifyEnd moves
 * each response to the result thread and turns it into a code. unVerifyToken follows the same path
 * with its own request and response types. Only results for DEF_PUSH_LONG_LINK reach a listener;
 * other links are only logged, and a successful push-link verify also pulls history.
 */
package com.dallevex.mtp.hyns.hysignal;

import com.duowan.taf.jce.JceParser;
import com.dallevex.hysignal.core.Callback;
import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.hysignal.core.HySignalError;
import com.duowan.HUYA.UserId;
import com.dallevex.hysignal.jce.WSUNVerifyReq;
import com.dallevex.hysignal.jce.WSUNVerifyRsp;
import com.dallevex.hysignal.jce.WSVerifyHuyaTokenReq;
import com.dallevex.hysignal.jce.WSVerifyHuyaTokenRsp;
import com.dallevex.hysignal.util.FieldsCache;
import com.dallevex.hysignal.util.HySignalLog;
import com.dallevex.hysignal.util.ThreadManager;
import com.dallevex.hysignal.wrapper.HySignalWrapper;
import com.dallevex.hysignal.wrapper.SignalWrapUserInfo;
import com.dallevex.mtp.hyns.Constants;
import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.api.NSNetUtilApi;
import com.dallevex.mtp.hyns.api.NSVerifyApi;
import com.dallevex.mtp.hyns.api.Request;

/**
 * Every constructed instance registers its own reconnect listeners, so two instances would each
 * re-verify a link when it comes back.
 */
public class HyVerifyImpl implements NSVerifyApi {
    public static final String TAG = "NetService-NSVerify";

    public HyVerifyImpl() {
        // Each link in CONNECT_CHANGE_VERIFY_LINKS gets its own listener that captures that link,
        // so a reconnect re-verifies only the link that came back.
        for (final LinkType linkType : Constants.CONNECT_CHANGE_VERIFY_LINKS) {
            HySignalClient.getInstance().addLinkStatusListener(linkType, new NSNetUtilApi.LinkStatusListener() {
                @Override
                public void onLinkStateChange(int networkId, boolean isLinkAvailable) {
                    // Only a change to available does any work; losing a link does nothing here.
                    // This path passes a null listener, so its result is only logged, though a
                    // push-link success still triggers the history pull.
                    if (isLinkAvailable) {
                        HySignalLog.i(TAG, "link: %s reconnect, verify%d", linkType.getName(), networkId);
                        verifyTokenInner(null, new LinkType[]{linkType});
                    }
                }
            });
        }
    }

    @Override
    public void verifyTokenIfNeed(final VerifyBizListener listener) {
        // Adapts the older listener to the V2 callback by dropping the numeric code; a null
        // listener is allowed, and results are then only logged.
        verifyTokenV2(new VerifyBizListenerV2() {
            @Override
            public void onResult(boolean suc, int code, String msg) {
                if (listener != null) {
                    listener.onResult(suc, msg);
                }
            }
        });
    }

    @Override
    public void verifyTokenV2(VerifyBizListenerV2 v) {
        // Covers every link in ALL_VERIFY_LINKS, whereas the reconnect path passes a single link.
        verifyTokenInner(v, Constants.ALL_VERIFY_LINKS);
    }


    private void verifyTokenInner(final VerifyBizListenerV2 listener, final LinkType[] needVerifyTypes) {

        // Math.random() is in [0,1), so id falls in 0..99 (0.437 gives 43); it only ties together
        // the log lines of one call and can repeat across calls.
        final int id = (int) (Math.random() * 100);
        // An empty link array returns without notifying the listener at all.
        if (needVerifyTypes.length == 0) {
            HySignalLog.e(TAG, "verify invoke verifyTokenInner id:%d para error, return", id);
            return;
        }

        StringBuilder typeBuilder = new StringBuilder();
        for (LinkType type : needVerifyTypes) {
            typeBuilder.append(type.getName()).append("|");
        }
        HySignalLog.i(TAG, "verify start check, id:%d, links:%s", id, typeBuilder.toString());

        // A missing guid, UA or app source is only logged; the request still goes out with
        // whatever values are present.
        String guid = FieldsCache.getInstance().getGuid();
        if (empty(guid)) {
            HySignalLog.e(TAG, "verify guid empty, may fail, id:%d", id);
        }
        String ua = FieldsCache.getInstance().getUa();
        if (empty(ua)) {
            HySignalLog.e(TAG, "verify UserInfo.ua empty, may fail, id:%d", id);
        }
        String appSrc = FieldsCache.getInstance().getAppSrc();
        if (empty(appSrc)) {
            HySignalLog.e(TAG, "verify UserInfo.appSrc empty, may fail, id:%d", id);
        }
        // A missing user, a uid of zero or below, or an empty token stops before anything is sent,
        // with codes -10, -11 and -12. They are reported against the push link so that the
        // listener is still told.
        final SignalWrapUserInfo userInfo = HySignalWrapper.getInstance().getUserInfo();
        if (userInfo == null) {
            postVerifyResultV2(LinkType.DEF_PUSH_LONG_LINK, listener, false, -10, "UserInfo empty", id);
            return;
        }
        if (userInfo.uid <= 0) {
            postVerifyResultV2(LinkType.DEF_PUSH_LONG_LINK, listener, false, -11, "UserInfo.uid<=0 ", id);
            return;
        }
        if (empty(userInfo.token)) {
            postVerifyResultV2(LinkType.DEF_PUSH_LONG_LINK, listener, false, -12, "UserInfo.token empty", id);
            return;
        }

        HySignalLog.i(TAG, "verify will verify, id:%d, uid:%d, ua:%s, appSrc:%s, tokenType:%d, guid:%s", id, userInfo.uid, ua, appSrc, userInfo.tokenType, guid);

        WSVerifyHuyaTokenReq huyaTokenReq = new WSVerifyHuyaTokenReq();
        UserId uid = new UserId();
        uid.setLUid(userInfo.uid);
        uid.setSHuYaUA(ua);
        uid.setSToken(userInfo.token);
        uid.setITokenType(userInfo.tokenType);
        uid.setSGuid(FieldsCache.getInstance().getGuid());
        huyaTokenReq.setTId(uid);
        huyaTokenReq.setSAppSrc(appSrc);
        huyaTokenReq.setBAutoRegisterUid(1);    //需要自动注册

        // Both requests use command id 12 and retry count 2; the channel set here is replaced per
        // link before sending.
        final Request pushRequest = new Request.Builder()
                .cmdId(12)
                .cgi("/cmdid/12")
                .channel(5)
                .retryCount(2)
                .body(huyaTokenReq.toByteArray())
                .networkStatusSensitive(true)
                .build();

        // The body bytes were taken when the push request was built, so resetting the flag now
        // changes only the bytes of the request for the other links. Swapping this order would
        // send the wrong flag.
        huyaTokenReq.setBAutoRegisterUid(0);    //不需要自动注册
        final Request noPushRequest = new Request.Builder()
                .cmdId(12)
                .cgi("/cmdid/12")
                .retryCount(2)
                .body(huyaTokenReq.toByteArray())
                .networkStatusSensitive(true)
                .build();

        // The early checks above run on the caller's thread; sending and link checks happen later
        // on the send thread.
        ThreadManager.runOnSendThread(new Runnable() {//异步发送授信请求
            @Override
            public void run() {
                for (final LinkType linkType : needVerifyTypes) {
                    // A link that is not connected gets code -13 and is skipped instead of queued.
                    if (!HySignalClient.getInstance().isConnected(linkType)) {
                        postVerifyResultV2(linkType, listener, false, -13, "longLink not ready, can't verify", id);
                        continue;
                    }

                    // Only the push link sends the auto-register variant; every other link reuses
                    // the same no-push Request object, with its channel rewritten on each pass.
                    Request req = noPushRequest;
                    if (linkType == LinkType.DEF_PUSH_LONG_LINK) {
                        req = pushRequest;
                    }
                    req.channel = linkType.getTypeId();
                    // The callback captures this pass's link, so each response is attributed to
                    // the link it was sent on.
                    HySignalClient.getInstance().newCall(req).enqueue(new Callback() {
                        @Override
                        public void onResponse(byte[] response, final HySignalError error) {
                            onVerifyEnd(linkType, listener, response, error, id);
                        }
                    });


                }
            }
        });
    }


    @Override
    public void unVerifyTokenIfNeed(final VerifyBizListener listener) {
        unVerifyToken(listener);
    }

    /**
     * Codes: -14 for a transport error, -15 when the body does not parse, the server's own nonzero
     * iValidate when it rejects, and 0 on success. An error whose type is TYPE_OK marks transport
     * success.
     */
    private void onVerifyEnd(final LinkType linkType, final VerifyBizListenerV2 listener, final byte[] response, final HySignalError error, final int id) {
        // Result handling moves onto ThreadManager's result thread before the listener runs.
        ThreadManager.runOnResultThread(new Runnable() {
            @Override
            public void run() {
                if (error.getType() != HySignalError.TYPE_OK) {
                    postVerifyResultV2(linkType, listener, false, -14, "failed errorCode:" + error.getCode() + ", errorType:" + error.getType(), id);
                } else {
                    WSVerifyHuyaTokenRsp huyaTokenRsp = JceParser.parse(response, new WSVerifyHuyaTokenRsp());
                    if (huyaTokenRsp == null) {
                        postVerifyResultV2(linkType, listener, false, -15, "failed, net rsp empty", id);
                    } else if (huyaTokenRsp.iValidate != 0) {
                        // For example, iValidate 3 reaches the listener as suc false with code 3.
                        postVerifyResultV2(linkType, listener, false, huyaTokenRsp.iValidate, "net suc, server err: iValidate=" + huyaTokenRsp.getIValidate(), id);
                    } else {
                        postVerifyResultV2(linkType, listener, true, 0, "success, iValidate=" + huyaTokenRsp.getIValidate(), id);
                    }
                }

            }
        });
    }

    /**
     * Called only from a successful push-link verify result, so history is pulled after that link
     * verifies.
     */
    private void onVerifyPushLinkSucceed() {
        HySignalLog.h(TAG, "onVerifyTokenSucceed, pull history");
        HySignalWrapper.getInstance().pullHistory();
    }


    /**
     * Mirrors postVerifyResultV2 without a code: non-push links are only logged, and the listener
     * hears only the push-link result.
     */
    final void postUnVerifyResult(LinkType linkType, VerifyBizListener listener, boolean suc, String errMsg) {
        if (linkType != LinkType.DEF_PUSH_LONG_LINK) {
            HySignalLog.i(TAG, "unVerify inner end, link:%s, err: %s", linkType.getName(), errMsg);
        } else {
            if (!suc) {
                HySignalLog.e(TAG, "NS反授信失败, NSUnVerify link:%s, err: %s", linkType.getName(), errMsg);
            } else {
                HySignalLog.i(TAG, "NS反授信成功, NSUnVerify link:%s, err: %s", linkType.getName(), errMsg);
            }
            if (listener != null) {
                listener.onResult(suc, errMsg);
            }
        }
    }

    /**
     * Runs on whichever thread calls it: the caller's thread for the early checks, the send thread
     * for unconnected links, and the result thread for responses. Listeners must therefore
     * tolerate being called from any of these.
     */
    private void postVerifyResultV2(LinkType linkType, VerifyBizListenerV2 listener, boolean suc, int code, String errMsg, final int id) {
        if (linkType != LinkType.DEF_PUSH_LONG_LINK) {
            HySignalLog.i(TAG, "verify inner end, id:%d, link:%s, code:%d, err:%s", id, linkType.getName(), code, errMsg);
        } else {
            if (!suc) {
                HySignalLog.e(TAG, "NS授信失败, verify id:%d, link:%s, code:%d, err:%s", id, linkType.getName(), code, errMsg);
            } else {
                HySignalLog.i(TAG, "NS授信成功, verify id:%d, link:%s, code:%d, err:%s", id, linkType.getName(), code, errMsg);
                onVerifyPushLinkSucceed();
            }
            if (listener != null) {
                listener.onResult(suc, code, errMsg);
            }
        }
    }

    /**
     * Unlike verify, only a uid of exactly zero is rejected, and an empty guid or UA is only
     * logged at debug level.
     */
    private void unVerifyToken(final VerifyBizListener listener) {

        if (empty(FieldsCache.getInstance().getGuid())) {
            HySignalLog.d(TAG, "unVerify guid empty, but still");
        }
        final SignalWrapUserInfo userInfo = HySignalWrapper.getInstance().getUserInfo();
        if (userInfo == null) {
            postUnVerifyResult(LinkType.DEF_PUSH_LONG_LINK, listener, false, "UserInfo empty");
            return;
        } else if (userInfo.uid == 0) {
            postUnVerifyResult(LinkType.DEF_PUSH_LONG_LINK, listener, false, "UserInfo.uid=0");
            return;
        }

        final String ua = FieldsCache.getInstance().getUa();
        if (empty(ua)) {
            HySignalLog.d(TAG, "unVerify UserInfo.ua empty, but still");
        }
        if (empty(userInfo.token)) {
            postUnVerifyResult(LinkType.DEF_PUSH_LONG_LINK, listener, false, "UserInfo.token is empty");
            return;
        }
        HySignalLog.i(TAG, "unVerify will unVerify, uid:%d, ua:%s", userInfo.uid, ua);


        //异步发送反授信请求
        ThreadManager.runOnSendThread(new Runnable() {
            @Override
            public void run() {
                WSUNVerifyReq verifyReq = new WSUNVerifyReq();
                UserId user = new UserId();
                user.setLUid(userInfo.uid);
                user.setSToken(userInfo.token);
                user.setITokenType(userInfo.tokenType);
                user.setSHuYaUA(ua);
                user.setSGuid(FieldsCache.getInstance().getGuid());
                verifyReq.setTId(user);


                final Request.Builder builder = new Request.Builder()
                        .cmdId(14)
                        .cgi("/cmdid/14")
                        .channel(5)
                        .retryCount(2)
                        .body(verifyReq.toByteArray())
                        .networkStatusSensitive(true);

                // One Request object serves every link, and its channel is overwritten before each
                // enqueue.
                Request request = builder.build();
                // Iterates ALL_VERIFY_LINKS, the same set a full verify uses, not the reconnect
                // set.
                for (final LinkType type : Constants.ALL_VERIFY_LINKS) {
                    if (!HySignalClient.getInstance().isConnected(type)) {
                        postUnVerifyResult(type, listener, false, "link not ready, unVerify fail");
                        continue;
                    }
                    request.channel = type.getTypeId();

                    HySignalClient.getInstance().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onResponse(final byte[] response, final HySignalError error) {
                            ThreadManager.runOnResultThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (error.getType() != HySignalError.TYPE_OK) {
                                        postUnVerifyResult(type, listener, false, "failed, errorCode:" + error.getCode() + ", errorType:" + error.getType());
                                    } else {
                                        WSUNVerifyRsp rsp = JceParser.parse(response, new WSUNVerifyRsp());
                                        // A parsed response counts as success only when sMsg is
                                        // non-null; that message is then passed to the listener in
                                        // the error-message slot.
                                        if (rsp == null) {
                                            postUnVerifyResult(type, listener, false, "failed, net rsp empty");
                                        } else if (rsp.getSMsg() == null) {
                                            postUnVerifyResult(type, listener, false, "net req suc, rsp.msg empty, unVerify failed");
                                        } else {
                                            postUnVerifyResult(type, listener, true, rsp.getSMsg());
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }


    /**
     * Null and zero length are treated alike; a string of spaces counts as non-empty.
     */
    private boolean empty(CharSequence s) {
        if (s == null || s.length() == 0) {
            return true;
        }
        return false;
    }
}
