/*
 * Chooses a cache directory for the app, using the internal cache by default. It switches to an
 * external directory only if external storage is mounted, the write permission is granted and a
 * writable external directory is found. The external search tries the context's external cache dir
 * first, then Android/data/<package>/cache under the storage root.
 */
package com.dallevex.mtp.furion.core.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment

import java.io.File

object StorageUtils {

    private const val EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"

    /**
     * 获取外部扩展储存路径下cache目录
     */
    private fun getExternalCacheDir(context: Context): File? {
        if (context.externalCacheDir != null && context.externalCacheDir.canWrite()) {
            return context.externalCacheDir
        }
        val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
        val appCacheDir = File(File(dataDir, context.packageName), "cache")
        if (!appCacheDir.exists()) {
            // If mkdirs fails, this returns null, and getCacheDir then keeps the internal
            // directory.
            return if (appCacheDir.mkdirs() && appCacheDir.canWrite()) appCacheDir else null
        }
        // An existing directory is used only if it is writable.
        return if (appCacheDir.canWrite()) appCacheDir else null
    }

    private fun hasExternalStoragePermission(context: Context): Boolean {
        val perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION)
        return perm == PackageManager.PERMISSION_GRANTED
    }

    /**
     * @Description 获取缓存路径
     */
    fun getCacheDir(context: Context): File {
        var appCacheDir: File = context.cacheDir
        // Both checks must pass before the external search is tried at all.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && hasExternalStoragePermission(context)) {
            val externalCacheDir = getExternalCacheDir(context)
            if (externalCacheDir != null) {
                appCacheDir = externalCacheDir
            }
        }
        return appCacheDir
    }
}
