/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.simple.wbanalytics;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/** Analytics events are only logged. */
public class WBSimpleAnalyticsService {
    public static void trackEvent(Context context, String event, String value, Properties properties) {
        Log.d("WBSimpleAnalytics", event + (value == null ? "" : " " + value));
    }
}
