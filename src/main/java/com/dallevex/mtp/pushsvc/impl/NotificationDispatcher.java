/*
 * Builds one broadcast for each vendor event and sends it to this app's own receivers. Every
 * public method starts from newIntent, which sets the action from the app key and limits delivery
 * to this package. It then adds extras and ends in send, which logs the event and broadcasts it.
 * Messages and notifications share two helpers: putMessage lifts msgid and pushid out of JSON
 * content and picks the payload, and channelMask turns the channel name into its token mask. The
 * notification overloads each build a JSONObject and its raw text, then all of them meet in one
 * private method.
 */
package com.dallevex.mtp.pushsvc.impl;

import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.pushsvc.CommonHelper;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Hands what the vendor channels deliver (tokens, pass-through messages, notification arrivals
 * and clicks) to the app's push receivers, as the broadcast YYPushMsgBroadcastReceiver reads:
 * action "com.duowan.pushsrv." + app key, in this package. A vendor message is the app's JSON
 * with "msgid", "pushid" and the "payload" the app shows (a string without those keys is the
 * payload itself).
 */
public class NotificationDispatcher {

    /**
     * One shared instance; the class keeps no state, so callers on any thread use the same object.
     */
    private static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

    private NotificationDispatcher() {
    }

    public static NotificationDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatcherToken(Context context, String channel, String token) {
        Intent intent = newIntent(context);
        // The token travels as bytes in the default charset, and the channel name travels as the
        // token type.
        intent.putExtra(CommonHelper.YY_PUSH_KEY_TOKEN, token.getBytes());
        intent.putExtra(CommonHelper.YY_REAL_TOKEN_TYPE, channel);
        send(context, intent, "token of " + channel);
    }

    /**
     * A pass-through message.
     */
    public void dispactherMsg(Context context, String channel, String msg) {
        Intent intent = newIntent(context);
        intent.putExtra(CommonHelper.YY_PUSH_KEY_MSGTYPE, channel);
        // An unknown channel name still sends the message, with mask -1.
        intent.putExtra(CommonHelper.YY_PUSH_CHANNEL_TYPE, channelMask(channel));
        // A msg that is not JSON parses to null, so the whole msg becomes the payload.
        putMessage(intent, parse(msg), msg, CommonHelper.YY_PUSH_KEY_PAYLOAD);
        send(context, intent, "message of " + channel);
    }

    /**
     * A notification event: "NotificationArrived" or "ClickedNotificationMsgID".
     */
    public void dispatcherNotification(Context context, String event, String channel, String content) {
        // Content that is null or not JSON gives a null object, so only the raw text is sent, as
        // the payload.
        dispatcherNotification(context, event, channel, parse(content), content);
    }

    public void dispatcherNotification(Context context, String event, String channel, JSONObject content) {
        dispatcherNotification(context, event, channel, content, content.toString());
    }

    public void dispatcherNotification(Context context, String event, String channel, Map<String, String> params) {
        // The map's entries become JSON keys, so a "payload" entry becomes the payload, and a
        // numeric "msgid" string still yields a long through optLong.
        JSONObject json = new JSONObject(params);
        dispatcherNotification(context, event, channel, json, json.toString());
    }

    private void dispatcherNotification(Context context, String event, String channel, JSONObject json, String raw) {
        Intent intent = newIntent(context);
        intent.putExtra(CommonHelper.PUSH_BROADCAST_TYPE, event);
        intent.putExtra(CommonHelper.YY_PUSH_CHANNEL_TYPE, channelMask(channel));
        putMessage(intent, json, raw, CommonHelper.YY_PUSH_TEST_NOTIFICATION_PAYLOAD);
        send(context, intent, event + " of " + channel);
    }

    private static Intent newIntent(Context context) {
        // The action is the string CommonHelper builds from AppPackageUtil's app key, which is
        // what the app's receivers filter on.
        Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(context)));
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private static void send(Context context, Intent intent, String what) {
        PushLog.inst().log("NotificationDispatcher dispatch " + what);
        context.sendBroadcast(intent);
    }

    private static JSONObject parse(String content) {
        if (content == null) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
    }

    private static void putMessage(Intent intent, JSONObject json, String raw, String payloadKey) {
        // The payload defaults to the raw text; a null raw becomes empty, so the getBytes call at
        // the end always has a string.
        String payload = raw != null ? raw : "";
        if (json != null) {
            // optLong reads numbers and numeric strings, and a value it cannot read gives 0:
            // {"msgid":"abc"} puts msgid 0.
            if (json.has("msgid")) {
                intent.putExtra(CommonHelper.YY_PUSH_KEY_MSGID, json.optLong("msgid"));
            }
            if (json.has("pushid")) {
                intent.putExtra(CommonHelper.YY_PUSH_KEY_PUSHID, json.optLong("pushid"));
            }
            // Example: {"pushid":7,"payload":"hi"} sends pushid 7 and payload "hi"; without a
            // payload key, the whole JSON text is the payload.
            if (json.has("payload")) {
                payload = json.optString("payload");
            }
        }
        intent.putExtra(payloadKey, payload.getBytes());
    }

    /**
     * The channel's bit of PushEnum.pushChannelConvert; -1 for an unknown channel.
     */
    private static int channelMask(String channel) {
        // Names match exactly and by case, so "xiaomi" gives -1.
        switch (channel) {
            case "Xiaomi":
                return CommonHelper.PUSH_TOKENMASK_XIAOMI;
            case "HUAWEI":
                return CommonHelper.PUSH_TOKENMASK_HUAWEI;
            case "Umeng":
                return CommonHelper.PUSH_TOKENMASK_UPUSH;
            case "GeTui":
                return CommonHelper.PUSH_TOKENMASK_GETUI;
            case "Meizu":
                return CommonHelper.PUSH_TOKENMASK_MEIZU;
            case "OPPO":
                return CommonHelper.PUSH_TOKENMASK_OPPO;
            case "Vivo":
                return CommonHelper.PUSH_TOKENMASK_VIVO;
            default:
                return -1;
        }
    }
}
