package com.dallevex.mtp.crashreport.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.dallevex.mtp.crashreport.Log;

import java.io.File;

/**
 * Picks a cache directory, preferring external storage when it is mounted and write permission is
 * granted.
 */
public class StorageUtils {

	private static final String TAG = "StorageUtils";
	private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
	private static StorageUtils mInstance = new StorageUtils();

	private StorageUtils() {
	}

	private File getExternalCacheDir(Context context) {
		if (context.getExternalCacheDir() != null &&
				context.getExternalCacheDir().exists()) {
			return context.getExternalCacheDir();
		}

		// When the context gives no external cache dir, Android/data/<package>/cache under
		// external storage is used instead; null is returned if it cannot be created.
		final File dataDir = new File(new File(
				Environment.getExternalStorageDirectory(), "Android"), "data");
		final File appCacheDir = new File(new File(dataDir, context
				.getPackageName()), "cache");
		if (!appCacheDir.exists()) {
			if (!appCacheDir.mkdirs()) {
				return null;
			}
		}
		return appCacheDir;
	}

	private boolean hasExternalStoragePermission(Context context) {
		int perm = context
				.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	public static StorageUtils instance() {
		return mInstance;
	}

	public File getCacheDir(Context context) {
		if (context == null) return null;
		File cacheDir = null;
		boolean isHavePermission = false;
		boolean isSdcardMouted = false;
		isSdcardMouted = isSdCardPermission();
		isHavePermission = hasExternalStoragePermission(context);
		Log.i(TAG, "getCacheDir | isHaveMounted = " + isSdcardMouted
				+ "      isHavePermission = " + isHavePermission);
		if (isSdcardMouted && isHavePermission) {
			cacheDir = getExternalCacheDir(context);
		}
		// Any failure on the external path ends in the internal cache dir.
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return cacheDir;
	}

	// Whether external storage is mounted.
	private boolean isSdCardPermission() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
