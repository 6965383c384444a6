/*
 * Handles Umeng notification clicks that carry a custom action, forwarding the message's custom
 * string to the dispatcher as a "ClickedNotificationMsgID" event on the "Umeng" channel.
 */
package com.dallevex.mtp.pushsvc.thirdparty;

import android.content.Context;

import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushUmengNotificationHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        NotificationDispatcher.getInstance().dispatcherNotification(context, "ClickedNotificationMsgID", "Umeng", uMessage.custom);
    }
}
