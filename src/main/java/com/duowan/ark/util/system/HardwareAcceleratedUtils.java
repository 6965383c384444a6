/*
 * Turns on window hardware acceleration for an activity, but only on the JELLY_BEAN_MR2 API level,
 * only when it is not already on, and not when SamsungUtils.isSamsungJellyBean is true.
 * Acceleration counts as on if either the window's runtime flags or the activity's manifest flags
 * have it.
 */
package com.duowan.ark.util.system;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.ark.util.KLog;

public class HardwareAcceleratedUtils {
    private static final String TAG = "HardwareAcceleratedUtils";

    /**
     * Is set only when API level is equals to Build.VERSION_CODES.JELLY_BEAN_MR2
     */
    private static final boolean isJellyBeanMr2 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;

    /**
     * use this method when api > 17, example: onCreate(Bundle savedInstanceState) {
     * enableHardwareAcceleration(this); <br> }
     */
    public static final void enableHardwareAcceleration(Activity activity) {
        KLog.info(TAG, "hasHardwareAcceleration:%b", isHardwareAccelerated(activity));

        // On any other API level the short-circuit stops here, so only the log above runs.
        if (isJellyBeanMr2 && activity != null && !shouldSkipHardwareAcceleration() && !isHardwareAccelerated(activity)) {
            KLog.info(TAG, "enable");
            // Passing the same value as flag and mask sets just that bit and keeps the other
            // window flags.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    public static final boolean isHardwareAccelerated(Activity activity) {
        // check flags and AndroidManifest.xml
        Window window = activity.getWindow();
        // The runtime window flag is checked first; otherwise the activity's manifest setting is
        // read through PackageManager.
        if (window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0) {
            KLog.info(TAG, "flags enable");
            return true;
        }

        try {
            ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            if ((ai.flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0) {
                KLog.info(TAG, "ActivityInfo enable");
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and treated as not accelerated.
            KLog.warn(TAG, "getActivityInfo(self) should not fail");
        }

        return false;
    }

    public static final boolean shouldSkipHardwareAcceleration() {
        // Delegates to SamsungUtils, which needs both the manufacturer match and the
        // JELLY_BEAN_MR2 level.
        return SamsungUtils.isSamsungJellyBean();
    }
}
