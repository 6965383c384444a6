/*
 * Android service that acts on one of three kinds of start intent, chosen by which extra is
 * present. A "PushNotificationRealIntent" extra means a notification was tapped: the service
 * broadcasts a click with the message ID and then opens the wrapped intent if isLaunchable allows
 * it. A "PushNotificationCmdType" extra names a command that pops up a notification through
 * PushNotificationCreator, with a plain, URL, activity or app-launch target, and then broadcasts
 * an arrival. A "PushMessageType" of "PushCustomMessage" is rebroadcast with all its extras. All
 * three broadcasts use an action built from the app key and are limited to this package.
 */
package com.dallevex.mtp.pushsvc.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.IBinder;

import com.dallevex.mtp.pushsvc.CommonHelper;
import com.dallevex.mtp.pushsvc.PushNotificationCreator;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;

/**
 * 根据收到的命令弹出通知，并广播通知事件.
 */
public class RemoteService extends Service {
    /**
     * Built in onCreate, which runs before onStartCommand, so the command branches use it without
     * a null check.
     */
    private PushNotificationCreator mNotificationCreator = null;

    private void sendBroadcastToMyReceiver(Intent intent) {
        // The action is this application's app key, turned into a string by CommonHelper, so only
        // receivers matching that action in this package get the broadcast.
        PushLog.inst().log("RemoteService.sendBroadcastToMyReceiver pkg name=" + getPackageName() + ", action=" + CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(getApplicationContext())));
        Intent pushMsgIntent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(getApplicationContext())));
        pushMsgIntent.setPackage(getPackageName());
        // putExtras copies every extra of the incoming intent, including PushMessageType, so the
        // receiver sees the same keys the service got.
        pushMsgIntent.putExtras(intent);
        getApplicationContext().sendBroadcast(pushMsgIntent);
    }

    /**
     * Announces that a notification was shown. msgID may be -1 when the command carried none, and
     * the payload extra is added only when present.
     */
    private void sendBroadcastWhenNotificationIsSended(long msgID, byte[] payload) {
        Intent pushMsgIntent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(getApplicationContext())));
        pushMsgIntent.setPackage(getPackageName());
        pushMsgIntent.putExtra("PushBroadcastType", "NotificationArrived");
        pushMsgIntent.putExtra("MsgID", msgID);

        if (null != payload) {
            pushMsgIntent.putExtra("NotificationPayload", payload);
        }
        getApplicationContext().sendBroadcast(pushMsgIntent);
    }

    private boolean isLaunchable(Intent target) {
        // URI grant flags are cleared first so that starting this intent does not pass this app's
        // URI read or write permissions on to the target.
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        ActivityInfo info = target.resolveActivityInfo(getPackageManager(), 0);
        // Launch is allowed only if an activity resolves and it either belongs to another package
        // or is exported; for example, a non-exported activity of this app gives false.
        return info != null && (!getPackageName().equals(info.packageName) || info.exported);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service, so binding returns null.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mNotificationCreator = new PushNotificationCreator(getApplicationContext());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PushLog.inst().log("Notification test remote service onStartCommand");
        // The branches are tested in this order, so an intent with the real-intent extra is
        // treated as a tap even if it also has a command or message type.
        if (null != intent && intent.hasExtra("PushNotificationRealIntent")) {
            PushLog.inst().log("Notification test remote service onStartCommand has real intent");
            //从通知栏点击带入，不需要做通知操作
            Intent extraIntent = intent.getParcelableExtra("PushNotificationExtraIntent");
            if (extraIntent != null) {
                long msgID = extraIntent.getLongExtra("PushNotificationMsgID", -1);
                // Without a message ID this branch does nothing: it sends no click broadcast and
                // starts no activity.
                if (msgID != -1) {
                    //广播点击
                    Intent clickBroadcast = new Intent();
                    clickBroadcast.setPackage(getApplicationContext().getPackageName());
                    clickBroadcast.putExtra("PushBroadcastType", "ClickedNotificationMsgID");
                    clickBroadcast.putExtra("MsgID", msgID);

                    clickBroadcast.setAction(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(getApplicationContext())));
                    // The payload is read from the outer intent, not from the extra intent that
                    // carried the ID.
                    byte[] payload = intent.getByteArrayExtra("NotificationPayload");
                    if (null != payload) {
                        clickBroadcast.putExtra("NotificationPayload", payload);
                    }
                    sendBroadcast(clickBroadcast);
                    //启动真实的intent
                    Intent newIntent = intent.getParcelableExtra("PushNotificationRealIntent");
                    // The click is broadcast before the activity starts. The start is skipped when
                    // the real intent is missing or fails isLaunchable.
                    if (null != newIntent && isLaunchable(newIntent)) {
                        startActivity(newIntent);
                    }
                }
            }

        } else if (null != intent && intent.hasExtra("PushNotificationCmdType")) {
            String ntfType = intent.getStringExtra("PushNotificationCmdType");
            Intent extraIntent = intent.getParcelableExtra("PushNotificationExtraIntent");
            PushLog.inst().log("Notification test remote service onStartCommand has intent ntfType=" + ntfType
                    + ", intent=" + intent.toString());

            // Each case checks its required strings and the extra intent first. On failure it logs
            // and breaks, so nothing is shown or broadcast, but stopSelf below still runs.
            switch (ntfType) {
                case "PushNotificationCmdOnly":
                	{
                		//构造参数
                        String ticker = intent.getStringExtra("PushNotificationArgTicker");
                        String title = intent.getStringExtra("PushNotificationArgTitle");
                        String text = intent.getStringExtra("PushNotificationArgText");
                        long msgID = intent.getLongExtra("PushNotificationMsgID", -1);
                        
                        if (StringUtil.isNullOrEmpty(title) || StringUtil.isNullOrEmpty(text) ||extraIntent == null ) {
                            PushLog.inst().log("RemoteService.onStartCommand arg invalid PUSH_NOTIFICAION_CMD_ONLY");
                            break;
                        }

                        byte[] payload = intent.getByteArrayExtra("PushNotificationArgPayload");

                        // Null is passed as the target intent here, unlike the other commands,
                        // which pass a URL, activity or launch intent.
                        mNotificationCreator.popUpNotification(ticker, title, text, null, payload, extraIntent);

                        // Broadcast after the notification call, so arrival is announced only for
                        // commands that passed validation.
                        sendBroadcastWhenNotificationIsSended(msgID, payload);
                	}
                    break;
                case "PushNotificationCmdOpenURL":
                	{
                		String ticker = intent.getStringExtra("PushNotificationArgTicker");
                        String title = intent.getStringExtra("PushNotificationArgTitle");
                        String text = intent.getStringExtra("PushNotificationArgText");
                        String url = intent.getStringExtra("PushNotificationArgURL");
                        long msgID = intent.getLongExtra("PushNotificationMsgID", -1);
                        
                        if (StringUtil.isNullOrEmpty(title) || StringUtil.isNullOrEmpty(text) || StringUtil.isNullOrEmpty(url) || extraIntent == null) {
                            PushLog.inst().log("RemoteService.onStartCommand arg invalid PUSH_NOTIFICAION_CMD_OPEN_URL");
                            break;
                        }

                        byte[] payload = intent.getByteArrayExtra("PushNotificationArgPayload");

                        // ACTION_VIEW on the parsed URL lets the system pick any handler for it,
                        // opened in a new task.
                        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                        openUrlIntent.setData(Uri.parse(url));
                        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        
                        mNotificationCreator.popUpNotification(ticker, title, text, openUrlIntent, payload, extraIntent);

                        sendBroadcastWhenNotificationIsSended(msgID, payload);
                	} 
                    break;
                case "PushNotificationCmdStartActivity":
                	{
                		String ticker = intent.getStringExtra("PushNotificationArgTicker");
                        String title = intent.getStringExtra("PushNotificationArgTitle");
                        String text = intent.getStringExtra("PushNotificationArgText");
                        String activity = intent.getStringExtra("PushNotificationArgActivity");
                        String pkgName = intent.getStringExtra("PushNotificationArgPkgName");
                        long msgID = intent.getLongExtra("PushNotificationMsgID", -1);
                        if (StringUtil.isNullOrEmpty(title) || StringUtil.isNullOrEmpty(text) ||
                            StringUtil.isNullOrEmpty(activity) || StringUtil.isNullOrEmpty(pkgName) || extraIntent == null) {
                            PushLog.inst().log("RemoteService.onStartCommand arg invalid PUSH_NOTIFICAION_CMD_START_ACTIVITY");
                            break;
                        }
                        byte[] payload = intent.getByteArrayExtra("PushNotificationArgPayload");

                        Intent startActivityIntent = new Intent();
                        // The activity string is paired with pkgName as given, so it must be the
                        // full class name for the component to resolve.
                        startActivityIntent.setComponent(new ComponentName(pkgName, activity));
                        
                        // The payload also goes on the target intent, so the opened activity can
                        // read it under NotificationPayload.
                        if (null != payload) {
                            startActivityIntent.putExtra("NotificationPayload", payload);
                        }

                        //强制在新task中打开
                        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mNotificationCreator.popUpNotification(ticker, title, text, startActivityIntent, payload, extraIntent);

                        sendBroadcastWhenNotificationIsSended(msgID, payload);
                	}
                    break;
                case "PushNotificationCmdStartApp":
                	{
                		PushLog.inst().log("Notification test remote service onStartCommand to start app");
                        
                		String ticker = intent.getStringExtra("PushNotificationArgTicker");
                        String title = intent.getStringExtra("PushNotificationArgTitle");
                        String text = intent.getStringExtra("PushNotificationArgText");
                        String pkgName = intent.getStringExtra("PushNotificationArgPkgName");
                        long msgID = intent.getLongExtra("PushNotificationMsgID", -1);
                        if (StringUtil.isNullOrEmpty(title) || StringUtil.isNullOrEmpty(text) ||
                            StringUtil.isNullOrEmpty(pkgName) || extraIntent == null) {
                            PushLog.inst().log("RemoteService.onStartCommand arg invalid PUSH_NOTIFICAION_CMD_START_APP");
                            break;
                        }
                        byte[] payload = intent.getByteArrayExtra("PushNotificationArgPayload");

                        // getLaunchIntentForPackage returns null when the package is absent or has
                        // no launcher activity. In that case the notification is still popped up,
                        // with a null target.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkgName);

                        if (null != payload && null != launchIntent) {
                            launchIntent.putExtra("NotificationPayload", payload);
                        }

                        //强制在新task中打开
                        if (null != launchIntent) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        mNotificationCreator.popUpNotification(ticker, title, text, launchIntent, payload, extraIntent);

                        sendBroadcastWhenNotificationIsSended(msgID, payload);
                	}
                    break;
                default:
                    break;
            }
            // Stops the service after any command, valid or not. START_NOT_STICKY below means the
            // system does not recreate the service with a null intent after killing it.
            stopSelf();
        } else if (null != intent && intent.hasExtra("PushMessageType")) {
            String msgType = intent.getStringExtra("PushMessageType");
            PushLog.inst().log("RemoteService.onStartCommand has intent msgType=" + msgType + ", intent=" + intent.toString());
            // hasExtra can be true while the string value is null, which is only logged. Any type
            // other than PushCustomMessage is dropped silently.
            if (msgType == null) {
                PushLog.inst().log("RemoteService.onStartCommand has intent msgType == null");
            } else if (msgType.equals("PushCustomMessage")) {
                sendBroadcastToMyReceiver(intent);
            }
            stopSelf();
        }
        return Service.START_NOT_STICKY;
    }
}
