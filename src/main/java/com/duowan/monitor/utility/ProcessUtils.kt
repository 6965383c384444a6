/*
 * Decides whether the calling process is the app's main process. It finds this pid in
 * ActivityManager's running process list and compares that process name with the package name. If
 * the service is missing or any Throwable is thrown, an empty name is returned.
 */
package com.duowan.monitor.utility

import android.app.ActivityManager
import android.content.Context
import com.dallevex.mtp.api.MTPApi

object ProcessUtils {

    private fun getCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        var processName = ""
        try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
                    ?: return processName
            manager.let {
                val processes = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningApps = processes.runningAppProcesses
                if (runningApps != null) {
                    // The loop does not stop at a match, so the last entry with this pid sets the
                    // name.
                    for (procInfo in runningApps) {
                        if (procInfo.pid == pid) {
                            processName = procInfo.processName
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            MTPApi.LOGGER.error("ProcessUtils", e.message)
        }
        return processName
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // On Android the default process is named after the package, while processes given their
        // own android:process name do not match.
        return context.packageName == getCurrentProcessName(context)
    }
}
