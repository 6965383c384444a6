/*
 * Finds the current process's name by matching its pid against the ActivityManager's list of
 * running processes. It treats the process as the main one when that name equals the package name
 * or when no name is found.
 */
package com.dallevex.mtp.furion.core.tools

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {
    fun getCurrentProcessName(context: Context): String? {
        var currentProcessName: String? = null
        val pid = Process.myPid()
        val processInfoList = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .runningAppProcesses
        for (processInfo in processInfoList) {
            if (processInfo.pid == pid) {
                // The loop does not stop at a match, so a later entry with the same pid would
                // replace this name.
                currentProcessName = processInfo.processName
            }
        }
        return currentProcessName
    }

    fun isMainProcess(context: Context): Boolean {
        val result = getCurrentProcessName(context)
        // A null name counts as the main process.
        if (result == null || result == context.packageName) {
            return true
        }
        return false
    }
}
