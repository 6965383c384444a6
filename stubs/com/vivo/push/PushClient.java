package com.vivo.push;

import android.content.Context;

/**
 * STAND-IN for vivo push's client: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    /** The vivo push service is part of the vivo system, which no device here runs. */
    public boolean isSupport() {
        return false;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
    }

    /** No registration id without the vivo cloud. */
    public String getRegId() {
        return null;
    }
}
