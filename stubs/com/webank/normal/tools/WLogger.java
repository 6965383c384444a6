/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.normal.tools;

import android.util.Log;

public class WLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
