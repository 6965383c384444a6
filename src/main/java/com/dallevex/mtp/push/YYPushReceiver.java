/*
 * Receives push events from the push service base receiver. Each override runs the base handler
 * first, then logs and forwards the event to the app callback registered with HuyaPushSdk. Integer
 * channel types and channel type strings are turned into PushEnum values before forwarding.
 * Arrivals and clicks are also reported through HuyaPushHelper with the provider's server token
 * type, and the raw extra bytes are parsed into a PushEntity.
 */
package com.dallevex.mtp.push;

import android.content.Context;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.pushsvc.YYPushMsgBroadcastReceiver;
import com.dallevex.mtp.pushsvc.util.PushLog;

public class YYPushReceiver extends YYPushMsgBroadcastReceiver {

    private static final String TAG = "YYPushReceiver";

    public YYPushReceiver() {
    }

    /**
     * Token bytes are logged only when non-empty, using the platform default charset. The callback
     * is told about every token event, including failed or empty ones, together with the success
     * flag.
     */
    public void onTokenReceived(String pushChannelType, byte[] token, boolean success, Context context) {
        super.onTokenReceived(pushChannelType, token, success, context);
        if (null != token && token.length > 0) {
            MTPApi.LOGGER.debug(TAG, "onTokenReceived, type=" + pushChannelType + " token=" + new String(token));
        }

        // The callback is optional; when none is registered the event stops after the base
        // handler.
        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        if (callback != null) {
            callback.onTokenReceived(PushEnum.pushTypeConvert(pushChannelType), token, success, context);
        }

    }

    public void onAppBindRes(int res, String account, Context context) {
        super.onAppBindRes(res, account, context);
        MTPApi.LOGGER.info(TAG, "onAppBindRes res code:%s,account:%s", res, account);
        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        if (callback != null) {
            callback.onAppBindRes(res, account, context);
        }
    }

    public void onAppUnbindRes(int res, String account, Context context) {
        super.onAppUnbindRes(res, account, context);
        MTPApi.LOGGER.info(TAG, "onAppUnbindRes res code:%s,account:%s", res, account);
        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        if (callback != null) {
            callback.onAppUnbindRes(res, account, context);
        }
    }

    public void onNotificationArrived(long msgId, long reportId, byte[] extraInfo, Context ctx, int channelType) {
        super.onNotificationArrived(msgId, reportId, extraInfo, ctx, channelType);

        // Parsed before the report and callback so the app receives a PushEntity rather than raw
        // bytes.
        PushEntity entity = HuyaPushHelper.getPushEntity(extraInfo);

        PushLog.inst().log("YYPushReceiver onNotificationArrived");

        PushEnum pushEnum = PushEnum.pushChannelConvert(channelType);
        // Reports with first argument 0 here and 1 in onNotificationClicked, keeping arrivals
        // apart from clicks.
        HuyaPushHelper.addPushReport(0, reportId, TokenSyncHelper.getTokenType(pushEnum));

        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        if (callback != null) {
            callback.onNotificationArrived(msgId, reportId, entity, ctx, pushEnum);
        }
    }

    public void onNotificationClicked(long msgId, long reportId, byte[] extraInfo, Context ctx, int channelType) {
        super.onNotificationClicked(msgId, reportId, extraInfo, ctx, channelType);
        PushEntity entity = HuyaPushHelper.getPushEntity(extraInfo);
        // Reads title, alert and action from the parsed entity for the log line.
        MTPApi.LOGGER.info(TAG, "onNotificationClicked, msg id:%d,title:%s,content:%s,action:%s, channelType:%s", msgId, entity.getTitle(), entity.getAlert(), entity.getAction(), channelType);

        PushEnum pushEnum = PushEnum.pushChannelConvert(channelType);
        HuyaPushHelper.addPushReport(1, reportId, TokenSyncHelper.getTokenType(pushEnum));

        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        if (callback != null) {
            callback.onNotificationClicked(msgId, reportId, entity, ctx, pushEnum);
        }
    }

    /**
     * Data messages are forwarded with their channel and report id but, unlike notifications, are
     * not reported through addPushReport.
     */
    public void onPushMessageReceived(long msgId, long reportId, byte[] extra, Context context, int channelType) {
        super.onPushMessageReceived(msgId, reportId, extra, context, channelType);

        MTPApi.LOGGER.info(TAG, "onPushMessageReceived, msgId:%d", msgId);

        PushEntity pushEntity = HuyaPushHelper.getPushEntity(extra);
        IHuyaPushCallback callback = HuyaPushSdk.getInstace().getCallback();
        if (callback != null) {
            callback.onPushMessageReceived(pushEntity, PushEnum.pushChannelConvert(channelType), reportId);
        }
    }
}
