package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * STAND-IN for Umeng push's notification click handler: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
