package com.umeng.message;

import android.content.Context;

/**
 * STAND-IN for Umeng push's agent: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class PushAgent {

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int displayNotificationNumber;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** Registration would go to the Umeng cloud, which is not dialled: no device token comes. */
    public void register(IUmengRegisterCallback callback) {
    }
}
