/*
 * Sends push-related reports over the NS network layer and turns incoming push payloads into
 * PushEntity objects. A static uid, UA string and guid, set through package-private setters, are
 * joined with the app id from HuyaPushSdk into the BizUserId that every outgoing report carries.
 * The getters read these values fresh on each call, so a report sent before the setters run
 * carries the defaults. Each report method checks that NSLongLinkApi is initialised, and if it is
 * not, it logs and returns. Otherwise it enqueues the call asynchronously and only logs the
 * outcome. Background and foreground reports also return early in any process other than the main
 * one.
 */
package com.dallevex.mtp.push;

import android.content.Context;

import com.duowan.HUYA.PhonePushNotice;
import com.duowan.HYMP.AddPushReportEventRsp;
import com.duowan.HYMP.AuthToken;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.PushReportEvent;
import com.duowan.HYMP.ReportBackgroundedReq;
import com.duowan.HYMP.ReportBackgroundedRsp;
import com.duowan.HYMP.ReportForegroundedReq;
import com.duowan.HYMP.ReportForegroundedRsp;
import com.duowan.HYMP.ReportPushPrivilegeReq;
import com.duowan.HYMP.ReportPushPrivilegeRsp;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.push.wup.AddPushReport;
import com.dallevex.mtp.push.wup.PushWupUi;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.utils.json.JsonUtils;

import java.util.ArrayList;

public class HuyaPushHelper {

    public static final String TAG = "HuyaPushHelper";

    /**
     * Volatile so that a value set on one thread is seen by reports built on another; these
     * defaults are sent until the setters run.
     */
    private static volatile long sUid = 0;
    private static volatile String sHuYaUA = "";
    private static volatile String sGuid = "";

    static long getUid() {
        return sUid;
    }

    static void setUid(long sUid) {
        HuyaPushHelper.sUid = sUid;
    }

    static String getHuyaUa() {
        return sHuYaUA;
    }

    static void setHuYaUA(String sHuYaUA) {
        HuyaPushHelper.sHuYaUA = sHuYaUA;
    }

    static String getGuid() {
        return sGuid;
    }

    static void setGuid(String sGuid) {
        HuyaPushHelper.sGuid = sGuid;
    }

    /**
     * Decodes the bytes with the platform default charset before the JSON is parsed; the result is
     * never null.
     */
    public static PushEntity getPushEntity(byte[] extras) {
        String pushContent = new String(extras);
        return getPushEntity(pushContent);
    }

    /**
     * When parseJson returns null, an empty PushEntity is logged and returned instead, so callers
     * get type 0 and null strings rather than null.
     */
    private static PushEntity getPushEntity(String pushString) {
        PushEntity pushEntity = JsonUtils.parseJson(pushString, PushEntity.class);
        if (pushEntity == null) {
            MTPApi.LOGGER.error(TAG, "getPushEntity error");
            pushEntity = new PushEntity();
        }
        return pushEntity;
    }

    /**
     * 统计已到达通知
     */
    public static void addPushReport(final int eventType, final long llToken, final int uTokenType) {
        // Without the long-link API the report is dropped, not kept for later.
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("YYPushReceiver NS not init");
            return;
        }
        // The request takes a list, but each call sends exactly one event built from the three
        // arguments.
        ArrayList<PushReportEvent> pushReportEvents = new ArrayList<>();
        PushReportEvent pushReportEvent = new PushReportEvent();
        pushReportEvent.setIType(eventType);
        pushReportEvent.setLPushId(llToken);
        pushReportEvent.setITokenType(uTokenType);
        pushReportEvents.add(pushReportEvent);
        NSCall<AddPushReportEventRsp> call = NS.get(PushWupUi.class)
                .addPushReportEvent(AddPushReport.getAddPushReportEventReq(pushReportEvents, createBizUserId()));
        // The callbacks only log, so nothing here retries a failed or cancelled report.
        call.enqueue(new NSCallback<AddPushReportEventRsp>() {
            @Override
            public void onResponse(NSResponse<AddPushReportEventRsp> response) {
                MTPApi.LOGGER.info(TAG,
                        "addPushReportEventAction success,token type:%s,token:%s,message:%s",
                        eventType, llToken, response.getData().getSMessage());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "addPushReportEventAction error,token type:" + eventType
                        + ",token:" + llToken, e);
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.error(TAG, "addPushReportEventAction cancelled,token type:%s,token:%s",
                        eventType, llToken);
            }
        });
    }

    /**
     * Copies a long-link notice into the same PushEntity shape that JSON payloads produce; the
     * notice type becomes PushEntity.type.
     */
    public static PushEntity getPushEntity(PhonePushNotice tPingNotice) {
        PushEntity pushEntity = new PushEntity();
        pushEntity.setAction(tPingNotice.sAction);
        pushEntity.setAlert(tPingNotice.getSAlert());
        pushEntity.setImageUrl(tPingNotice.getSImageUrl());
        pushEntity.setTitle(tPingNotice.getSTitle());
        pushEntity.setTraceid(tPingNotice.getSTraceId());
        pushEntity.setType(tPingNotice.getINoticeType());
        return pushEntity;
    }

    public static void reportPushPrivilegeEvent(boolean enable) {
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("reportPushPrivilegeEvent YYPushReceiver NS not init");
            return;
        }

        // A true enable is sent as privilege 2; false is sent as 1.
        ReportPushPrivilegeReq pushPrivilegeReq = new ReportPushPrivilegeReq();
        pushPrivilegeReq.setTId(createBizUserId());
        if (enable) {
            pushPrivilegeReq.setIPrivilege(2);
        } else {
            pushPrivilegeReq.setIPrivilege(1);
        }
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("YYPushReceiver NS not init");
            return;
        }
        NSCall<ReportPushPrivilegeRsp> call = NS.get(PushWupUi.class).reportPushPrivilege(pushPrivilegeReq);
        call.enqueue(new NSCallback<ReportPushPrivilegeRsp>() {
            @Override
            public void onResponse(NSResponse<ReportPushPrivilegeRsp> response) {
                MTPApi.LOGGER.info(TAG, "reportPushPrivilegeEvent ", response.getData());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "reportPushPrivilegeEvent ", e.getMessage());
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.error(TAG, "reportPushPrivilegeEvent cancel");
            }
        });
    }

    /**
     * Returns at once in any process other than the main one, before any request is built.
     */
    public static void reportBackgroundEvent(Context applicationContext) {
        if (!AppPackageUtil.isMainProcess(applicationContext)) {
            return;
        }
        // Built the same way as createBizUserId, from the current static uid, UA and guid.
        BizUserId bizUserId = new BizUserId(HuyaPushSdk.getInstace().getAppId(), getUid(), getHuyaUa(), getGuid(), new AuthToken());
        ReportBackgroundedReq req = new ReportBackgroundedReq();
        req.setTId(bizUserId);
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("YYPushReceiver NS not init");
            return;
        }
        NSCall<ReportBackgroundedRsp> call = NS.get(PushWupUi.class).reportBackgrounded(req);
        call.enqueue(new NSCallback<ReportBackgroundedRsp>() {
            @Override
            public void onResponse(NSResponse<ReportBackgroundedRsp> response) {
                MTPApi.LOGGER.info(TAG, "reportBackgroundEvent ", response.getData());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "reportBackgroundEvent ", e.getMessage());
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.info(TAG, "reportBackgroundEvent cancelled");
            }
        });
    }

    /**
     * Works like reportBackgroundEvent, with the foregrounded request and its own log text.
     */
    public static void reportForegroundEvent(Context applicationContext) {
        if (!AppPackageUtil.isMainProcess(applicationContext)) {
            return;
        }
        BizUserId bizUserId = new BizUserId(HuyaPushSdk.getInstace().getAppId(), getUid(), getHuyaUa(), getGuid(), new AuthToken());
        ReportForegroundedReq req = new ReportForegroundedReq();
        req.setTId(bizUserId);
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            PushLog.inst().log("reportForegroundEvent  NS not init");
            return;
        }
        NSCall<ReportForegroundedRsp> call = NS.get(PushWupUi.class).reportForegrounded(req);
        call.enqueue(new NSCallback<ReportForegroundedRsp>() {
            @Override
            public void onResponse(NSResponse<ReportForegroundedRsp> response) {
                MTPApi.LOGGER.info(TAG, "reportForegroundEvent ", response.getData());
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "reportForegroundEvent ", e.getMessage());
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.info(TAG, "reportForegroundEvent cancelled");
            }
        });
    }

    /**
     * Ignores processName and delegates to the one-argument form.
     */
    @Deprecated
    public static boolean isChannelProcess(Context applicationContext, String processName) {
        return isChannelProcess(applicationContext);
    }

    public static boolean isChannelProcess(Context applicationContext) {
        return PushMgr.isChannelServiceProcess(applicationContext);
    }

    /**
     * Used by the report methods; each call reads the current static values and attaches a newly
     * constructed default AuthToken.
     */
    public static BizUserId createBizUserId() {
        return new BizUserId(HuyaPushSdk.getInstace().getAppId(), getUid(), getHuyaUa(), getGuid(),
                new AuthToken());
    }
}
