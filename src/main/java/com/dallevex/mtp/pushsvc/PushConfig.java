/*
 * Keeps the id of the last broadcast message in a private SharedPreferences file, behind a single
 * shared instance. Until setContext supplies a Context, reads return 0 and resets do nothing.
 */
package com.dallevex.mtp.pushsvc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push service's settings kept between starts: the id of the last broadcast message it got.
 */
public class PushConfig {

    private static final String NAME = "push_config";
    private static final String KEY_MAX_BROAD_ID = "max_broad_id";
    private static final PushConfig INSTANCE = new PushConfig();

    /**
     * Volatile so that a context set on one thread is seen by reads on others.
     */
    private volatile Context mContext;

    private PushConfig() {
    }

    public static PushConfig getPushConfig() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private SharedPreferences prefs() {
        return mContext != null ? mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE) : null;
    }

    public long getMaxBroadId() {
        SharedPreferences prefs = prefs();
        // 0 both when no id is stored and when there is no context yet.
        return prefs != null ? prefs.getLong(KEY_MAX_BROAD_ID, 0) : 0;
    }

    public void resetMaxBroadId() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() writes asynchronously; a read right after it in this process still sees 0.
            prefs.edit().putLong(KEY_MAX_BROAD_ID, 0).apply();
        }
    }
}
