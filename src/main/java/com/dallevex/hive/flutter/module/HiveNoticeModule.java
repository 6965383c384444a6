/*
 * Flutter-callable native module that reports whether the app may post notifications, using
 * NotificationManagerCompat on the application context.
 */
package com.dallevex.hive.flutter.module;

import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.synolix.androidBridge.channel.manager.FlutterMethod;
import com.synolix.androidBridge.channel.manager.FlutterResult;
import com.synolix.androidBridge.channel.manager.module.nativemodule.HyBaseFlutterNativeModule;
import com.synolix.ox.OXBaseApplication;

public class HiveNoticeModule extends HyBaseFlutterNativeModule {

    private static final String TAG = "HiveNoticeModule";

    @Override
    public String getName() {
        return TAG;
    }

    @FlutterMethod
    public void isNotificationEnable(final FlutterResult flutterResult) {
            Log.i(TAG, "isNotificationEnable");
            boolean isEnabled =false;
        // Any exception while querying leaves isEnabled false. The caller therefore gets a boolean
        // answer from success instead of an error result.
        try{
            NotificationManagerCompat notification = NotificationManagerCompat.from(OXBaseApplication.getInstance().getApplicationContext());
             isEnabled = notification.areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
        }
            flutterResult.success(isEnabled);

    }
}
