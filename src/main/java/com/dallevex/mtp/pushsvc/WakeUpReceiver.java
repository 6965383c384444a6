/*
 * Only the first broadcast it receives in a process marks WakeUpHelper as initialised and sets its
 * auto-start flag from the restart setting. Every later broadcast only logs its action, and "null"
 * is logged for a null intent.
 */
package com.dallevex.mtp.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.pushsvc.util.PushLog;

public class WakeUpReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!WakeUpHelper.instance().getInit()) {
			WakeUpHelper.instance().setInit();
			WakeUpHelper.instance().setServiceAutoStart();
			PushLog.inst().log("WakeUpReceiver.onReceive init intent action=" + (intent != null ? intent.getAction() : "null"));
		} else {
			PushLog.inst().log("WakeUpReceiver.onReceive broadcast intent action=" + (intent != null ? intent.getAction() : "null"));
		}
	}
}
