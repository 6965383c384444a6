package com.dallevex.mtp.pushsvc.thirdparty;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;

/**
 * Receives HMS token and message callbacks and forwards them to the shared dispatcher and push
 * manager under the channel name "HUAWEI".
 */
public class HuaweiPushService extends HmsMessageService {
    private static final String TAG = "HuaweiPushService";
    /**
     * Receives a new token from the server, reports the registration state
     * and hands the token to the dispatcher and the push manager.
     *
     * @param token token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        PushLog.inst().log("receive token:" + token);
        try {
            // A null token is recorded as a failed registration, and nothing is dispatched or
            // stored.
            if (token == null) {
                TokenRegisterState.getInstance().addRegisterTokenState("HUAWEI", Boolean.FALSE, "401", "onToken token is null", "410");
                PushLog.inst().log("HuaweiPushService.onToken token is null");
                return;
            }
            // Success is recorded before the token is handed on. If dispatching or storing then
            // throws, a failure entry is added after the success entry.
            TokenRegisterState.getInstance().addRegisterTokenState("HUAWEI", Boolean.TRUE, null, null, "400");
            NotificationDispatcher.getInstance().dispatcherToken(MTPApi.CONTEXT.getApplicationContext(), "HUAWEI", token);
            PushMgr.getInstace().setThirdPartyToken(token.getBytes());
            String log = "huawei:" + token;
            PushLog.inst().log("HuaweiPushService " + log);
        } catch (Exception e) {
            // Any exception from the steps above is recorded with its message and logged. The
            // callback never throws back into the SDK.
            TokenRegisterState.getInstance().addRegisterTokenState("HUAWEI", Boolean.FALSE, "401", e.getMessage(), "410");
            PushLog.inst().log("HuaweiPushService.onToken error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * This method is used to receive downstream data messages.
     *
     * @param message RemoteMessage that called to receive messages.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // A message whose data string is empty is ignored, even if it carries a notification.
        if (message == null || message.getData().length() <= 0) {
            PushLog.inst().log("error onMessageReceived remoteMessage == null");
            return;
        }
        PushLog.inst().log("HuaweiPushService Message data payload: " + message.getData());
        if (message.getNotification() == null) {
            PushLog.inst().log("error onMessageReceived remoteMessage.getNotification() == null");
            return;
        }
        PushLog.inst().log("HuaweiPushService Message Notification Body: " + message.getNotification().getBody());
        // Only a non-empty notification body is dispatched. The data payload is logged and never
        // forwarded.
        if (!TextUtils.isEmpty(message.getNotification().getBody())) {
            PushLog.inst().log("HuaweiPushService.onMessageReceived body: " + message.getNotification().getBody());
            NotificationDispatcher.getInstance().dispactherMsg(MTPApi.CONTEXT.getApplicationContext(), "HUAWEI", message.getNotification().getBody());
        }
    }

    /**
     * This method is used to process the messages that are successfully sent.
     *
     * @param msgId Message ID
     */
    @Override
    public void onMessageSent(String msgId) {
        PushLog.inst().log("HuaweiPushService.onMessageSent: " + msgId);
    }

    /**
     * Logs a failure of sending a message.
     *
     * @param msgId     Message ID
     * @param exception Exception information of the failed send.
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        PushLog.inst().log("HuaweiPushService.onSendError : " + msgId + "exception: " + exception.getMessage());
    }

    /**
     * Token errors are only logged. Unlike the null-token path in onNewToken, no registration
     * state is recorded here.
     */
    @Override
    public void onTokenError(Exception exception) {
        super.onTokenError(exception);
        PushLog.inst().log("HuaweiPushService.onToken error: " + StringUtil.exception2String(exception));
    }
}
