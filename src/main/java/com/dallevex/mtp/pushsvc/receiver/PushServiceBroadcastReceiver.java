/*
 * Reacts to push-service broadcasts by reading the PushBroadcastType extra and passing the MsgID
 * on to the PushService given through setPushService. A click type goes to onClickNotification and
 * an app-received type goes to onAppReceivedPushMsg. An intent with no type or with any other type
 * is dropped without a log line. A known type with a missing MsgID is logged and dropped.
 */
package com.dallevex.mtp.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.pushsvc.PushService;
import com.dallevex.mtp.pushsvc.util.PushLog;

/**
 * PushService的事件监听类.
 */
public class PushServiceBroadcastReceiver extends BroadcastReceiver {
    /**
     * Stays null until setPushService is called, and both handled branches dereference it, so it
     * must be set before a matching broadcast arrives.
     */
    private PushService mPushService = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        //validate
        if (null == intent) {
            return;
        }

        //get broadcast type
        String broadcastType = intent.getStringExtra("PushBroadcastType");
        if (null == broadcastType) {
            return;
        }

        if (broadcastType.equals("ClickedNotificationMsgID")) {
            //clicked
            long msgID = intent.getLongExtra("MsgID", -1);
            // -1 is the default that getLongExtra returns when MsgID is absent, so it marks a
            // missing ID rather than a real one.
            if (msgID != -1) {
                PushLog.inst().log("PushServiceBroadcastReceiver.onReceive on clicked msgID=" + msgID);
                mPushService.onClickNotification(msgID);
            } else {
                PushLog.inst().log("PushServiceBroadcastReceiver.onReceive on clicked failed");
            }
        } else if (broadcastType.equals("AppMsgReceived")) {
            //app received
            long msgID = intent.getLongExtra("MsgID", -1);
            if (msgID != -1) {
                mPushService.onAppReceivedPushMsg(msgID);
            } else {
                PushLog.inst().log("PushServiceBroadcastReceiver.onReceive on app received failed");
            }
        }
    }

    /**
     * 设置PushService的引用.
     *
     * @param pushSvc pushService
     */
    public void setPushService(PushService pushSvc) {
        mPushService = pushSvc;
    }
}
