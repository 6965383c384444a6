/*
 * Stores the key, the self-defined parameter and the has-report flag in one SharedPreferences
 * file, opened with MODE_MULTI_PROCESS on each call. Writes use apply, which updates the in-memory
 * values at once and writes to disk in the background. Getters return null or false when nothing
 * was stored.
 */
package com.dallevex.mtp.openinstall;

import android.content.Context;
import android.content.SharedPreferences;

class OpenInstSp {
    private static final String SP_FILE_NAME = "hy_openinst";
    private static final String KEY_UNIKEY = "KEY_UNIKEY";
    private static final String KEY_SELF_DEFINED_PARA = "KEY_SELF_DEFINED_PARA";
    private static final String KEY_HAS_REPORT = "KEY_HAS_REPORT";

    /**
     * Set to true only after a successful lookup that had a callback; init checks it to skip later
     * lookups.
     */
    static void setHasReport(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        sp.edit().putBoolean(KEY_HAS_REPORT, flag).apply();
    }

    static boolean getHasReport(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        return sp.getBoolean(KEY_HAS_REPORT, false);
    }


    static String getSelfDefinedPara(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        return sp.getString(KEY_SELF_DEFINED_PARA, null);
    }

    static String getUnikey(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        return sp.getString(KEY_UNIKEY, null);
    }

    static void setSelfDefinedPara(Context context, String selfPara) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        sp.edit().putString(KEY_SELF_DEFINED_PARA, selfPara).apply();
    }

    static void setUnikey(Context context, String unikey) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        sp.edit().putString(KEY_UNIKEY, unikey).apply();
    }
}
