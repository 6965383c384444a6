/*
 * Receives callbacks from the com.igexin SDK intent service and forwards two of them under the
 * channel name "GeTui". A new client ID is dispatched as that channel's token and recorded as a
 * successful registration. A transmitted message's payload is decoded to a string and handed to
 * NotificationDispatcher as a notification. The remaining callbacks have empty bodies.
 */
package com.dallevex.mtp.pushsvc.services;

import android.content.Context;

import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushGTIntentService extends GTIntentService {
    private final static String TAG = "PushGTIntentService";
    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId( Context context, String clientId) {
        //分发token
        PushLog.inst().log("PushGTIntentService, onReceiveClientId: clientId = " + clientId);
        NotificationDispatcher.getInstance().dispatcherToken(context,"GeTui",clientId);
        TokenRegisterState.getInstance().addRegisterTokenState("GeTui",true,null,null,"600");
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null payload becomes an empty string. Bytes are decoded with the platform default
        // charset, the same way the logged copy below is built.
        String appMsg = msg.getPayload() != null ? new String(msg.getPayload()) : "";

        String messageContent = "";
        if( msg.getPayload() != null ) {
            messageContent = new String( msg.getPayload() );
        }
        PushLog.inst().log( TAG +".onReceiveMessageData: msg = " + messageContent );
        NotificationDispatcher.getInstance().dispatcherNotification(context,"ClickedNotificationMsgID","GeTui",appMsg );

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult( Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage notifymessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notifymessage) {

    }
}
