package com.synolix.ox.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallbackP;

/**
 * 运行时权限工具
 */
public class PermissionUtil {

    public static boolean hasPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only if every permission is held.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests through the activity, so a denial with showRationale offers the settings page.
     */
    public static void requestPermission(OXBaseActivity<?> activity, ACallbackP<Boolean> callback,
                                         boolean showRationale, String... permissions) {
        activity.checkPermissions(callback, showRationale, permissions);
    }

    /**
     * Opens this app's page in the system settings; the result comes back with requestCode.
     */
    public static void openPermissionSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
