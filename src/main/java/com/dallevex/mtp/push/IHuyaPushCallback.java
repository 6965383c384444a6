/*
 * Callback the app sets through HuyaPushSdk.setCallback, covering token, notification, bind and
 * tag events. Its onPushMessageReceived is the method HuyaPushWatcher calls when a long-link push
 * arrives.
 */
package com.dallevex.mtp.push;

import android.content.Context;

public interface IHuyaPushCallback extends HuyaPushWatcher.IPushReceiver{

    void onTokenReceived(PushEnum pushType, byte[] extra, boolean token, Context context);

    void onNotificationClicked(long status, long token, PushEntity pushEntity, Context context, PushEnum pushType);

    void onNotificationArrived(long status, long token, PushEntity pushEntity, Context context, PushEnum pushType);

    @Override
    void onPushMessageReceived(PushEntity pushEntity, PushEnum pushType, long llToken);

    void onAppBindRes(int status, String deviceToken, Context context);

    void onAppUnbindRes(int status, String deviceToken, Context context);

    void onSetTagRes(int status, Context context);

    void onDelTagRes(int status, Context context);

}
