/*
 * Stores the logger's file settings in the LOGGER_WRAPPER_SETTING shared preferences, opened with
 * MODE_MULTI_PROCESS. Each setting has a getter with a fallback default and a setter. Setters use
 * apply(), which updates the in-memory values at once and writes to disk in the background.
 * LoggerWrapper reads these values only in init, so a change applies at its next init.
 */
package com.dallevex.mtp.logger.wrapper.impl

import android.content.Context

import kotlin.jvm.JvmStatic

class LoggerWrapperSetting {
    companion object {
        const val FILENAME_MODE_DEFAULT = "FILENAME_MODE_DEFAULT"
        const val FILENAME_MODE_TIME = "FILENAME_MODE_TIME"
        const val FILENAME_MODE_NO_CUT = "FILENAME_MODE_NO_CUT"
        /**
         * Used when no count was stored, so six files is the default limit.
         */
        private const val DEFAULT_FILES_COUNT = 6
        private val KEY_MAX_FILES_COUNT = "KEY_MAX_FILES_COUNT"
        private val KEY_MAX_FILE_SIZE = "KEY_MAX_FILE_SIZE"
        private val KEY_FILENAME_MODE = "KEY_FILENAME_MODE"
        val SP_NAME = "LOGGER_WRAPPER_SETTING"
        @JvmStatic
        fun getMaxFilesCount(c: Context): Int {
            return c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS)
                .getInt(KEY_MAX_FILES_COUNT, DEFAULT_FILES_COUNT)
        }
        @JvmStatic
        fun setMaxFilesCount(c: Context, i: Int) {
            c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putInt(KEY_MAX_FILES_COUNT, i).apply()
        }
        @JvmStatic
        fun getMaxFileSize(c: Context): Long {
            // 0 means unset, and LoggerWrapper then skips setting a maximum size.
            return c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS)
                .getLong(KEY_MAX_FILE_SIZE, 0)
        }
        @JvmStatic
        fun setMaxFileSize(c: Context, l: Long) {
            c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_MAX_FILE_SIZE, l).apply()
        }
        @JvmStatic
        fun getFileNameMode(c: Context): String {
            return c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS)
                .getString(KEY_FILENAME_MODE, FILENAME_MODE_TIME) ?: FILENAME_MODE_TIME
        }
        @JvmStatic
        fun setFileNameMode(c: Context, mode: String) {
            c.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putString(KEY_FILENAME_MODE, mode).apply()
        }
    }
}
