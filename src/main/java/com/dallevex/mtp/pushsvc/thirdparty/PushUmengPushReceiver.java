/*
 * Handles Umeng messages. Custom messages go straight to the dispatcher. Notification messages are
 * parsed as JSON, filtered by msgid against the push database, and have their payload recorded.
 * They are then either shown through Umeng's default handling or handed to the dispatcher,
 * depending on notification_ctrl and whether the app is in the foreground. getNotification
 * additionally reports each notification Umeng builds as "NotificationArrived".
 */
package com.dallevex.mtp.pushsvc.thirdparty;

import android.app.Notification;
import android.content.Context;

import com.dallevex.mtp.pushsvc.PushDBHelper;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.msg.PushMessage;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PushUmengPushReceiver extends UmengMessageHandler {
    /**
     * For messages with an image, this counts calls per msgid: the value is 1 after the first call
     * and 2 after any later call.
     */
    private ConcurrentHashMap<Long, Integer> mCalledMsgMap = new ConcurrentHashMap<>();

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        PushLog.inst().log("PushUmengPushReceiver.dealWithCustomMessage");
        NotificationDispatcher.getInstance().dispactherMsg(context, "Umeng", uMessage.custom);
    }

    @Override
    public synchronized void dealWithNotificationMessage(Context context, UMessage uMessage) {
        PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage success");
        try {
            JSONObject json = new JSONObject(uMessage.custom);
            // A missing or non-numeric msgid throws, and the whole message is dropped with only a
            // log line.
            long msgid = json.getLong("msgid");

            String picUrl = uMessage.img;
            if (null != picUrl && !picUrl.equals("")) {
                if (!mCalledMsgMap.containsKey(msgid)) {
                    mCalledMsgMap.put(msgid, 1);
                } else {
                    mCalledMsgMap.put(msgid, 2);
                }
            }

            // The database held by PushMgr is preferred, otherwise a new PushDBHelper is opened on
            // the given context. In either case a msgid rejected by checkMsgValidity stops
            // processing before anything is recorded or shown.
            PushDBHelper db = null;
            if (null != PushMgr.getInstace().getDB()) {
                if (!PushMgr.getInstace().getDB().checkMsgValidity(msgid)) {
                    PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage db has the same msgid, filter the msg.");
                    return;
                }
                db = PushMgr.getInstace().getDB();
            } else {
                db = new PushDBHelper(context);
                if (!db.checkMsgValidity(msgid)) {
                    PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage the same msgid is in db,  filter the msg.");
                    return;
                }
            }

            if (json.has("payload") && json.getString("payload") != null) {
                PushMessage prmsg = new PushMessage();
                prmsg.msgID = msgid;
                prmsg.msgBody = json.getString("payload").getBytes();
                // A picture message is recorded only once its count reaches 2, after which its
                // entry is removed; a message without a picture is recorded on its first call. For
                // example, msgid 5 with an image is not recorded on the first call (count 1), and
                // is recorded with the entry removed on the second call (count 2).
                if (mCalledMsgMap.containsKey(msgid)) {
                    if (mCalledMsgMap.get(msgid) == 2) {
                        db.recordMsg(prmsg, true);
                        mCalledMsgMap.remove(msgid);
                    }
                } else {
                    db.recordMsg(prmsg, true);
                }
            }

            // If notification_ctrl is absent or JSON null, Umeng's default notification handling
            // is used.
            if(!json.isNull("notification_ctrl")){
                int notification_ctrl = json.getInt("notification_ctrl");
                // With value 2, a background app gets the default notification. A foreground app
                // gets no system notification; the parsed JSON goes to the dispatcher instead. Any
                // other value uses default handling.
                if (notification_ctrl == 2) {
                    if (false == PushMgr.getInstace().isForground) {
                        PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage, notification_ctrl is 2 but app is runningBackground, msgid = " + msgid);
                        super.dealWithNotificationMessage(context, uMessage);
                    }
                    else {
                        NotificationDispatcher.getInstance().dispatcherNotification(context, "NotificationArrived", "Umeng", json);
                        PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage, notification_ctrl is 2 and app is runningForeground, filter the msg, msgid = " + msgid);
                    }
                } else {
                    PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage, notification_ctrl is not 2, notification_ctrl = " + notification_ctrl + ", msgid = " + msgid);
                    super.dealWithNotificationMessage(context, uMessage);
                }
            }
            else {
                PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage, has not notification_ctrl, msgid = " + msgid);
                super.dealWithNotificationMessage(context, uMessage);
            }
        } catch (Exception e) {
            PushLog.inst().log("PushUmengPushReceiver.dealWithNotificationMessage unmarshall failed: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public Notification getNotification(Context context, final UMessage msg) {
        // Each notification built here is reported as arrived with the raw custom string before
        // Umeng's default notification is returned.
        NotificationDispatcher.getInstance().dispatcherNotification(context, "NotificationArrived", "Umeng", msg.custom);
        return super.getNotification(context, msg);
    }
}
