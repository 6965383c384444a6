/*
 * Receives the app's push broadcasts. onReceive is final and turns intent extras into calls on
 * overridable hooks, which do nothing unless a subclass overrides them. One intent may carry
 * several kinds of extras, and each block is checked on its own. Received messages are
 * acknowledged to the push service by a package-scoped broadcast and reported to PushMgr before
 * the hook sees them.
 */
package com.dallevex.mtp.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dallevex.mtp.pushsvc.impl.SerializableHashMap;
import com.dallevex.mtp.pushsvc.report.PushTokenState;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;

import java.util.Map;

public class YYPushMsgBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "YYPushMsgBroadcastReceiver";
    /**
     * Created on the first onReceive and afterwards only checked for null before a payload is
     * handled.
     */
    private PushDBHelper mDb = null;

    /**
     * Called for each accepted message. channelType is 0 for the self channel, and otherwise it is
     * the ChannelType extra, or -1 when that extra is absent.
     */
    public void onPushMessageReceived(long msgID, long pushID, byte[] payload,
                                      Context context, int channelType) {
    }

    public void onNotificationArrived(long msgID, long pushID, byte[] payload,
                                      Context context, int channelType){
        //default to do nothing
    }

    public void onNotificationClicked(long msgID, long pushID, byte[] payload,
                                      Context context, int channelType) {

    }

    /**
     * isApp receives false for the self-channel token type and true for any other type.
     */
    public void onTokenReceived(String tokenType, byte[] token, boolean isApp, Context context) {
    }

    public void onAppBindRes(int res, String account, Context context) {}
    public void onAppUnbindRes(int res, String account, Context context) {}
    public void onSetTagRes(int res, Context context) {}
    public void onDelTagRes(int res, Context context) {}


    /**
     * Acknowledges a message by sending a broadcast limited to this app's package, with its action
     * taken from the app key and carrying AppMsgReceived and the message ID. It then tells PushMgr
     * that the ID was received.
     */
    private void sendMsgReceivedToPushService(Context context, long msgID){
        Intent msgRecvedIntent = new Intent();
        msgRecvedIntent.setPackage(context.getApplicationContext().getPackageName());
        msgRecvedIntent.putExtra("PushBroadcastType", "AppMsgReceived");
        msgRecvedIntent.putExtra("MsgID", msgID);
        msgRecvedIntent.setAction(CommonHelper.getPushServiceAction(AppPackageUtil.getAppKey(context.getApplicationContext())));
        context.getApplicationContext().sendBroadcast(msgRecvedIntent);
        PushMgr.getInstace().onMsgReceived(msgID);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (mDb == null) {
            mDb = new PushDBHelper(context);
        }
        // Set by any block that matches its extra, even when the hook it calls is a no-op.
        boolean isRes = false;
        try {
            // Any exception in payload handling is caught and logged, so the token and result
            // blocks below still run.
            if (intent.hasExtra("payload")) {

                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contens payload.");
                if (mDb != null) {
                    if (intent.hasExtra("MsgType")) {
                        if (intent.getStringExtra("MsgType").equals("Yypush")) {
                            //from self channel
                            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive get message from yy");
                            // Self-channel messages skip the ID check and are acknowledged before
                            // the hook runs. A missing MsgID is read as 0, while a missing PushID
                            // is read as -1.
                            sendMsgReceivedToPushService(context, intent.getLongExtra("MsgID", 0));//todo 验证消息id
                            long pushID = intent.getLongExtra("PushID", -1);
                            onPushMessageReceived(intent.getLongExtra("MsgID", 0), pushID, intent.getByteArrayExtra("payload"), context, 0);
                            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent app finish handling");
                            isRes = true;
                        } else if (intent.getStringExtra("MsgType").equals("Xiaomi")) {
                            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive get message from xiaomi");
                        } else if (intent.getStringExtra("MsgType").equals("HUAWEI")) {
                            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive get message from huawei");
                        } else if (intent.getStringExtra("MsgType").equals("Umeng")) {
                            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive get message from umeng");
                        }
                        //todo onMessageReceived.add huawei, xiaomi, and...
                        if (intent.hasExtra("MsgID") && !intent.getStringExtra("MsgType").equals("Yypush")) {
                            // An ID that PushMgr.checkValidMsgId rejects is only logged and is
                            // neither acknowledged nor passed on.
                            if (PushMgr.getInstace().checkValidMsgId(intent.getLongExtra("MsgID", 0))) {
                                sendMsgReceivedToPushService(context, intent.getLongExtra("MsgID", 0));
                                int channelType = -1;
                                if (intent.hasExtra("ChannelType")) {
                                    channelType = intent.getIntExtra("ChannelType", -1);
                                }
                                long pushID = intent.getLongExtra("PushID", -1);
                                onPushMessageReceived(intent.getLongExtra("MsgID", 0), pushID, intent.getByteArrayExtra("payload"), context, channelType);
                                // Recorded only after the hook returns.
                                PushMgr.getInstace().recordMsg(intent.getByteArrayExtra("payload"), intent.getLongExtra("MsgID", 0), true);
                                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent app finish handling");
                                isRes = true;
                            }
                            else {
                                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intercept the same msgid message");
                            }
                        }
                    } else {
                        PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent has no MsgType!");
                    }
                }
            }
        } catch (Exception ex) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive handle payload exception: " + ex);
        }
        // Token extras are read whether or not a payload was present. If the token bytes or the
        // token type is missing, the method returns at once, and none of the later result or
        // notification blocks run for that intent.
        if (intent.hasExtra("token_key_v1")) {
            byte[] token = intent.getByteArrayExtra("token_key_v1");
            String tokentype = intent.getStringExtra("RealTokenType");
            if (token == null || tokentype == null) {
                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive invalid token or push type or token type");
                return;
            } else {
                // Only tokens from other channels are stored in PushTokenState, decoded with the
                // platform default charset.
                if (!tokentype.equals("Yypush")) {
                    PushTokenState.getInstance().addThridpartToken(tokentype, new String(token));
                }
                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contains token, token="+new String(token)+", tokentype = "+tokentype);
            }
            boolean isThridPart = true;
            if (tokentype.equals("Yypush")) {
                isThridPart = false;
            }
            onTokenReceived(tokentype, token, isThridPart, context);
            isRes = true;
        }
        // The bind, unbind, set-tag and del-tag results each pass their int extra to a hook, with
        // -1 as the fallback value.
        if (intent.hasExtra("RegPushAppRes")) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contains reg push app res.");
            int res = intent.getIntExtra("RegPushAppRes", -1);
            String account = intent.getStringExtra("account");
            onAppBindRes(res, account, context);
            isRes = true;
        }
        if (intent.hasExtra("UnregPushAppRes")) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contains unreg push app res.");
            int res = intent.getIntExtra("UnregPushAppRes", -1);
            String account = intent.getStringExtra("account");
            onAppUnbindRes(res, account, context);
            isRes = true;
        }
        if (intent.hasExtra("SetTagRes")) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contains set tag res.");
            int res = intent.getIntExtra("SetTagRes", -1);
            onSetTagRes(res, context);
            isRes = true;
        }
        if (intent.hasExtra("DelTagRes")) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contains del tag res.");
            int res = intent.getIntExtra("DelTagRes", -1);
            onDelTagRes(res, context);
            isRes = true;
        }
        // Passes the serialised "map" extra and the result code to PushTokenState. The intent
        // still counts as handled when the map is absent.
        if (intent.hasExtra("PushDeviceInfoRes")) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive intent contains push deviceinfo res.");
            int res = intent.getIntExtra("PushDeviceInfoRes", -1);
            //todo 获取到map
            Bundle bundle = intent.getExtras();
            SerializableHashMap serializableHashMap = (SerializableHashMap) bundle.get("map");
            if (serializableHashMap != null) {
                Map yyyPushOrTokenInfoMap = serializableHashMap.getMap();
                PushTokenState.getInstance().finishedReport(yyyPushOrTokenInfoMap, res);
                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive, mapinfo size = " + yyyPushOrTokenInfoMap.size());
            }
            isRes = true;
        }
        // Click and arrival events read NotificationPayload rather than payload, and MsgID, PushID
        // and ChannelType default to -1.
        String broadcastType = intent.getStringExtra("PushBroadcastType");
        if (broadcastType != null) {
            if (broadcastType.equals("ClickedNotificationMsgID")) {
                long expressMsgID = intent.getLongExtra("MsgID", -1);
                byte[] payload = intent.getByteArrayExtra("NotificationPayload");
                int channelType = intent.getIntExtra("ChannelType", -1);
                long pushID = intent.getLongExtra("PushID", -1);
                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive notification is clicked msgID="+expressMsgID + ", channelType = " + channelType + ", payload = " + new String(payload));
                onNotificationClicked(expressMsgID, pushID, payload, context, channelType);
                isRes = true;
            } else if (broadcastType.equals("NotificationArrived")) {
                long expressMsgID = intent.getLongExtra("MsgID", -1);
                long pushID = intent.getLongExtra("PushID", -1);
                byte[] payload = intent.getByteArrayExtra("NotificationPayload");
                int channelType = intent.getIntExtra("ChannelType", -1);
                PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive notification is arrived msgID="+expressMsgID + ", channelType = " + channelType + ", payload = " + new String(payload));
                onNotificationArrived(expressMsgID, pushID, payload, context, channelType);
                isRes = true;
            }
        }
        // Reached only if no block above handled anything. Intents that end in the token early
        // return never get here.
        if (!isRes) {
            PushLog.inst().log("YYPushMsgBroadcastReceiver.onReceive received invalid msg, intent action=" + intent.getAction());
        }
    }

}
