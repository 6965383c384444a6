/*
 * Stores crash-reporting settings in a single SharedPreferences file opened with
 * MODE_MULTI_PROCESS, and every getter and setter reopens that same file by name. Hosts and the
 * branch are stored as strings, while the encryption, system-exit and system-exit log upload
 * switches are booleans. Setters write with commit, which blocks until the write finishes, so a
 * value saved before CrashWrapper.init runs is there when init reads it.
 */
package com.dallevex.mtp.crash.wrapper.impl

import android.content.Context

internal class CrashCfgMgr {
    companion object {

        /**
         * Every key below lives in this one file, so renaming it leaves the values already saved
         * under the old name unread.
         */
        private val NAME = "crash_cfg"
        private val CRASH_HOST = "key_crash_host"
        private val ANR_HOST = "key_anr_host"
        private val DAU_HOST = "key_dau_host"
        private val BRANCH = "key_branch"
        private val ENCRYPT = "key_encrypt"
        private val KEY_SYSTEM_EXIT = "key_system_exit"
        private val KEY_SYSTEM_EXIT_LOGUPLOAD = "key_system_exit_log"

        fun getAnrHost(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(ANR_HOST, null)
        }

        fun getBranch(c: Context): String? {
            // Unlike the host getters, which return null when nothing was saved, an unset branch
            // comes back as an empty string.
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(BRANCH, "")
        }

        fun getCrashHost(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(CRASH_HOST, null)
        }

        fun getDauHost(c: Context): String? {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getString(DAU_HOST, null)
        }

        fun getSystemExitOn(c: Context): Boolean {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getBoolean(KEY_SYSTEM_EXIT, false)
        }

        fun geteEncrpytOn(c: Context): Boolean {
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getBoolean(ENCRYPT, false)
        }

        fun geteSystemExitLogUploadOn(c: Context): Boolean {
            // This defaults to true, unlike the other switches, so log upload counts as on until
            // it is saved as false.
            return c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).getBoolean(KEY_SYSTEM_EXIT_LOGUPLOAD, true)
        }

        fun saveAnrHost(c: Context, host: String) {
            // The boolean result of commit is discarded, so a failed write goes unreported to the
            // caller.
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putString(ANR_HOST, host).commit()
        }

        fun saveBranch(c: Context, branch: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putString(BRANCH, branch).commit()
        }

        fun saveCrashHost(c: Context, host: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putString(CRASH_HOST, host).commit()
        }

        fun saveDauHost(c: Context, host: String) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putString(DAU_HOST, host).commit()
        }

        fun saveEncrpytOn(c: Context, enabled: Boolean) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putBoolean(ENCRYPT, enabled).commit()
        }

        fun saveSystemExitLogUploadOn(c: Context, enabled: Boolean) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_SYSTEM_EXIT_LOGUPLOAD, enabled).commit()
        }

        fun saveSystemExitOn(c: Context, enabled: Boolean) {
            c.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_SYSTEM_EXIT, enabled).commit()
        }

    }



}
