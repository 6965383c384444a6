/*
 * Receives Meizu push callbacks and forwards them to the shared NotificationDispatcher under the
 * "Meizu" channel. These cover pass-through messages, notification arrivals and clicks (which
 * carry the self-defined content string), and the push ID obtained at registration. A non-empty
 * push ID is recorded as a success in TokenRegisterState, dispatched as a token and stored as the
 * third-party token on the PushMgr singleton. A null or empty ID is recorded as a failure with the
 * SDK's own code and message. The message and notification paths catch and log their own
 * exceptions; the remaining callbacks are empty.
 */
package com.dallevex.mtp.pushsvc.thirdparty;

import android.content.Context;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class PushMeizuPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "PushMeizuPushReceiver";

    /**
     * The deprecated string-based registration callback does nothing; the push ID is read in
     * onRegisterStatus instead.
     */
    @Deprecated
    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onMessage(Context context, String message) {
        // The raw pass-through text is forwarded unchanged, and any dispatcher exception is logged
        // and swallowed.
        try {
            NotificationDispatcher.getInstance().dispactherMsg(context, "Meizu", message);
        } catch (Exception e) {
            PushLog.inst().log("PushMeizuPushReceiver.onMessage unmarshall failed: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        try {
            // A null mzPushMessage throws here and ends in the catch, so nothing is dispatched for
            // it.
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationArrived message:" + mzPushMessage.toString());
            String customContentString = mzPushMessage.getSelfDefineContentString();
            // Only the self-defined content string goes to the dispatcher, tagged
            // "NotificationArrived".
            NotificationDispatcher.getInstance().dispatcherNotification(context, "NotificationArrived", "Meizu", customContentString);
        } catch (Exception e) {
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationArrived unmarshall failed: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        try {
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationClicked message:" + mzPushMessage.toString());
            String customContentString = mzPushMessage.getSelfDefineContentString();
            // This sends the same payload as an arrival, but the "ClickedNotificationMsgID" tag
            // lets the dispatcher tell a click from an arrival.
            NotificationDispatcher.getInstance().dispatcherNotification(context, "ClickedNotificationMsgID", "Meizu", customContentString);
        } catch (Exception e) {
            PushLog.inst().log("PushMeizuPushReceiver.onNotificationClicked unmarshall failed: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        // empty
    }

    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String token = registerStatus.getPushId();
        // Null and "" both count as failed registration and take the else branch.
        if (token != null && !token.equals("")) {
            PushLog.inst().log("PushMeizuPushReceiver.onRegisterStatus meizuToken:" + token +
                    ",registerStatus:" + registerStatus +
                    ", code:" + registerStatus.getCode());
            // Success is recorded before the token is dispatched and stored, using "900" here
            // against "910" on failure.
            TokenRegisterState.getInstance().addRegisterTokenState("Meizu", Boolean.TRUE, null, null, "900");
            NotificationDispatcher.getInstance().dispatcherToken(context, "Meizu", token);
            // The token is stored as bytes in the platform default charset.
            PushMgr.getInstace().setThirdPartyToken(token.getBytes());
            String log = "meizu:" + token;
            PushLog.inst().log(log);
        } else {
            // The failure path neither dispatches nor stores a token, and only the SDK's code and
            // message are kept in the registration state.
            MTPApi.LOGGER.info(TAG, "onRegisterStatus meizuToken NULL: " + registerStatus.toString());
            TokenRegisterState.getInstance().addRegisterTokenState("Meizu", Boolean.FALSE, registerStatus.getCode(), registerStatus.getMessage(), "910");
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {

    }
}
