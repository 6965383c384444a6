/*
 * Per-app-key wrapper around an Android SharedPreferences file holding long and String values.
 * a(Context, String) must run first, because it builds the file name and opens the preferences.
 * Until then the readers return 0 or an empty string, and the writers do nothing. Writes use
 * apply, so they are queued rather than written synchronously.
 */
package com.tencent.huya.qimei.foundation.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.huya.qimei.e.a;
import com.tencent.huya.qimei.e.b;

/**
 * @description:持久化管理类
 */
public class QimeiSp implements a {
    public Context c;
    public final String b_3;
    public SharedPreferences a_4;//获取轻量级存储对象

    public QimeiSp(String appKey) {
        b_3 = appKey;
    }

    public void a(Context context, String appKey) {
        this.c = context;
        // A null context is stored but leaves a_4 as it was, so any earlier preferences stay in
        // use.
        if (context == null) {
            return;
        }
        // The file name joins "QV1", the key argument, the result of d.a.a(context) with the
        // package name removed, and i.a.a applied to the constructor's key.
        String key = "QV1" + appKey + com.tencent.huya.qimei.d.a.a(context).replace(context.getPackageName(), "")
                + com.tencent.huya.qimei.i.a.a(b_3);
        // Mode 0 is Context.MODE_PRIVATE.
        this.a_4 = this.c.getSharedPreferences(key, 0);
    }

    public long b(String key) {
        if (a_4 == null) {
            return 0L;
        }
        return a_4.getLong(key, 0L);
    }

    public String c(String key) {
        if (a_4 == null) {
            return "";
        }
        String result = a_4.getString(key, "");
        if (result == null) {
            result = "";
        }
        return result;
    }

    public void a(String key, long value) {
        if (a_4 == null) {
            return;
        }
        a_4.edit().putLong(key, value).apply();
    }

    public void a(String key, String value) {
        if (a_4 == null) {
            return;
        }
        a_4.edit().putString(key, value).apply();
    }

    public static QimeiSp a(String appKey) {
        return b.a("QimeiSp", appKey, QimeiSp.class);
    }
}
