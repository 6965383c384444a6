/*
 * Picks a directory for cache files: the app's external cache directory when external storage is
 * mounted and WRITE_EXTERNAL_STORAGE is granted, otherwise the internal cache directory. A single
 * eager instance is reached through getInstance.
 */
package com.yy.sdk.crashreport.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.yy.sdk.crashreport.Log;

import java.io.File;

public class StorageUtils {
    private static StorageUtils instance = new StorageUtils();
 
    private StorageUtils() {
    }
 
    private File getExternalCacheDirectory(Context context) {
        if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
            return context.getExternalCacheDir();
        } else {
            // When the platform reports no usable external cache directory, builds <external
            // storage>/Android/data/<package>/cache by hand and creates it, returning null if it
            // cannot be made.
            File floder = new File(Environment.getExternalStorageDirectory(), "Android");
            floder = new File(floder, "data");
            floder = new File(floder, context.getPackageName());
            floder = new File(floder, "cache");
            if (!floder.exists() && !floder.mkdirs()) {
                return null;
            } else {
                return floder;
            }
        }
    }
 
    private boolean hasStoragePermission(Context ctx) {
        int f = ctx.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return f == PackageManager.PERMISSION_GRANTED;
    }
 
    public static StorageUtils getInstance() {
        return instance;
    }
 
    public File getCacheDir(Context ctx) {
        if (ctx == null) {
            return null;
        }
        boolean isHaveMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        boolean isHavePermission = hasStoragePermission(ctx);
        Log.d("StorageUtils", "getCacheDir | isHaveMounted = " + isHaveMounted + "      isHavePermission = " + isHavePermission);
        File cache_dir = null;
        if (isHaveMounted && isHavePermission) {
            cache_dir = getExternalCacheDirectory(ctx);
        }
        // A null external result falls back to the internal cache, which covers unmounted storage,
        // a missing permission and a failed mkdirs.
        return cache_dir == null ? ctx.getCacheDir() : cache_dir;
    }
}
