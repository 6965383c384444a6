/*
 * Receives Vivo push callbacks. A notification click forwards the message's parameter map to the
 * dispatcher as "ClickedNotificationMsgID". A received registration ID is handled like the other
 * channels' tokens. A null or empty ID is recorded as a failure ("710") and is not dispatched. A
 * non-empty ID is recorded as a success ("700") before being dispatched and stored.
 */
package com.dallevex.mtp.pushsvc.thirdparty;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class PushVivoPushReceiver extends OpenClientPushMessageReceiver {
    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // Exceptions from logging or dispatching, including those from a null message, are logged
        // and swallowed.
        try {
            PushLog.inst().log("PushVivoPushReceiver.onNotificationMessageClicked message:" + msg.getParams());
            Map<String, String> params = msg.getParams();
            // The params map is passed as is, rather than a string, so the dispatcher receives the
            // key-value pairs directly.
            NotificationDispatcher.getInstance().dispatcherNotification(context, "ClickedNotificationMsgID", "Vivo", params);
        } catch (Exception e) {
            PushLog.inst().log("PushVivoPushReceiver.onNotificationMessageClicked unmarshall failed: " + StringUtil.exception2String(e));
        }
    }

    /**
     * 获取token
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        // TextUtils.isEmpty treats null and "" alike, so both are recorded as failures.
        if (TextUtils.isEmpty(regId)) {
            PushLog.inst().log("PushVivoPushReceiver.onReceiveRegId vivo token is null");
            TokenRegisterState.getInstance().addRegisterTokenState("Vivo", Boolean.FALSE, null, "vivo token is empty", "710");
        } else {
            PushLog.inst().log("PushVivoPushReceiver.onReceiveRegId vivo token:" + regId);
            TokenRegisterState.getInstance().addRegisterTokenState("Vivo", Boolean.TRUE, null, null, "700");
            NotificationDispatcher.getInstance().dispatcherToken(context, "Vivo", regId);
            // The ID goes through the same PushMgr setter that the HUAWEI, Meizu and OPPO handlers
            // use for their tokens.
            PushMgr.getInstace().setThirdPartyToken(regId.getBytes());
            String log = " vivo:" + regId;
            PushLog.inst().log("PushMessageReceiver" + log);
        }
    }
}
