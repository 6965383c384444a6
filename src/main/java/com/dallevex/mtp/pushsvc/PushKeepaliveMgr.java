/*
 * Keeps a repeating wake-up alarm running for the push service. onStartCommand schedules a
 * broadcast alarm and registers a receiver for its action on the service, and onDestroy
 * unregisters that receiver and cancels the alarm. Both methods build the PendingIntent from the
 * same action and request code 0, which is what lets the cancel match the alarm that was
 * scheduled. onStartCommand must run before onDestroy, since it is where the receiver field is
 * first set.
 */
package com.dallevex.mtp.pushsvc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dallevex.mtp.pushsvc.util.PushLog;

public class PushKeepaliveMgr {
    private PushService mPushSvc = null;
    /**
     * Interval in seconds: 270 gives a first alarm 270000 ms after scheduling and then one every
     * 270000 ms.
     */
    private static int PUSH_HEART_BEAT_IN_SECONDS = 270;
    private AlarmReceiver mAlarmReceiver;

    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushLog.inst().log("PushKeepaliveMgr mAlarmReceiver.onReceive enter");
        }
    }

    public PushKeepaliveMgr(PushService svc) {
        mPushSvc = svc;
    }
    public void onDestroy() {
        mPushSvc.unregisterReceiver(mAlarmReceiver);
        PendingIntent pi = PendingIntent.getBroadcast(mPushSvc
                , 0, new Intent(CommonHelper.getAlarmFilterStr()), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) mPushSvc.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }
    public void onStartCommand() {
        mAlarmReceiver = new AlarmReceiver();
        Intent bIntent = new Intent(CommonHelper.getAlarmFilterStr());
        PendingIntent pi = PendingIntent.getBroadcast(mPushSvc
                , 0, bIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) mPushSvc.getSystemService(Context.ALARM_SERVICE);
        // Any Throwable from scheduling is swallowed, so the receiver is still registered even
        // when the alarm was not set.
        try{
            am.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + PUSH_HEART_BEAT_IN_SECONDS * 1000,
                    PUSH_HEART_BEAT_IN_SECONDS * 1000, pi);
        } catch (Throwable e) {
        }
        mPushSvc.registerReceiver(mAlarmReceiver, new IntentFilter(CommonHelper.getAlarmFilterStr()));
    }
}
